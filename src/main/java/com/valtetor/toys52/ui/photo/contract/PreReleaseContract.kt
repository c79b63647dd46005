/*
 * Defines the view, presenter and model roles for publishing an album post and uploading its
 * images. The presenter takes each user request, calls the matching model method, which returns an
 * RxJava Observable, and reports the result through the view's success and error callbacks.
 */
package com.valtetor.toys52.ui.photo.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface PreReleaseContract {
    interface IView : BaseView {
        fun onPublishSuccess()
        fun onPublishError(throwable: Throwable)
        fun onAlbumAdded(model: BaseBeanNoData)
        fun onUploadSuccess(model: UploadAlbumResponseBean)
        fun onUploadError(throwable: Throwable)
        fun showErrorMessage(msg: String)
    }

    interface IPresenter {
        fun publishAlbum(images: String, desc: String, topic: Int, collection: Int, brand: Int, communityId: Int)
        fun uploadAlbum(compressedFilePath: String, sort: Int)
    }

    interface IModel {
        fun addAlbum(images: String, desc: String, topic: Int, collection: Int, brand: Int, communityId: Int): Observable<BaseBeanNoData>
        fun uploadAlbumFile(filePath: String, sort: Int): Observable<BaseBean<UploadAlbumResponseBean>>
    }
}
