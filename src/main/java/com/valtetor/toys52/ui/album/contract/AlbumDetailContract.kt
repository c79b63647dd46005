/*
 * Contract for showing one album: the presenter asks for it by id, the model returns a list-shaped
 * response, and the view receives a single album that may be null.
 */
package com.valtetor.toys52.ui.album.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface AlbumDetailContract {

    interface IView : BaseView {
        fun showAlbumDetail(responseBean: AlbumResponseBean?)
    }

    interface IPresenter {
        fun getAlbumInfo(id: Int)
    }

    interface IModel {
        fun getAlbumInfo(id: Int): Observable<BaseBeanList<AlbumResponseBean>>
    }
}
