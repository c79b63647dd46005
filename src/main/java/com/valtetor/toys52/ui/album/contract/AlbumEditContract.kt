/*
 * Contract for creating, updating and deleting albums. Create and update report only success to
 * the view, because their model calls return responses without data, while delete passes a result
 * bean through to the view.
 */
package com.valtetor.toys52.ui.album.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.AlbumDeleteReponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface AlbumEditContract {

    interface IView : BaseView {
        fun onUpdateSuccess()
        fun onCreateSuccess()
        fun onDeleteResult(resultResponse: AlbumDeleteReponseBean)
    }

    interface IPresenter {
        fun createAlbum(title: String, desc: String)
        fun updateAlbum(id: Int, title: String, desc: String)
        /**
         * Only the album id is needed here; the model sends it under its own form key.
         */
        fun deleteAlbum(id: Int)
    }

    interface IModel {
        fun createAlbum(title: String, desc: String): Observable<BaseBeanNoData>
        fun updateAlbum(id: Int, title: String, desc: String): Observable<BaseBeanNoData>
        fun deleteAlbum(id: Int): Observable<BaseBean<AlbumDeleteReponseBean>>
    }
}
