/*
 * Defines the three-layer contract for editing an album's title and description. The presenter
 * loads the current album and submits updates, the model returns the matching network observables,
 * and the view receives the loaded list or an update-success callback.
 */
package com.valtetor.toys52.ui.album.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface AlbumDescEditContract {

    interface IView : BaseView {
        /**
         * The list may be null, because it is handed over as the response delivered it.
         */
        fun onAlbumInfoLoaded(dataList: List<AlbumResponseBean>?)
        fun onUpdateSuccess()
    }

    interface IPresenter {
        fun getAlbumInfo(collectionId: Int)
        fun updateAlbum(id: Int, title: String, description: String)
    }

    interface IModel {
        fun getAlbumInfo(collectionId: Int): Observable<BaseBeanList<AlbumResponseBean>>
        fun updateAlbum(id: Int, title: String, description: String): Observable<BaseBeanNoData>
    }
}
