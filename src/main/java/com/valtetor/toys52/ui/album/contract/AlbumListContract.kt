/*
 * Contract for album listing: the presenter loads a page by offset, limit and user id, while the
 * model exposes a search call that also takes a search string.
 */
package com.valtetor.toys52.ui.album.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface AlbumListContract {

    interface IView : BaseView {
        /**
         * The body is empty by default, so implementing views need not override it.
         */
        fun showAlbumList(dataList: List<AlbumResponseBean>?){}
    }

    interface IPresenter {
        fun loadAlbums(offset: Int, limit: Int, uid: Int)
    }

    interface IModel {
        fun searchAlbums(offset: Int, limit: Int, uid: Int, search: String): Observable<BaseBeanList<AlbumResponseBean>>
    }
}
