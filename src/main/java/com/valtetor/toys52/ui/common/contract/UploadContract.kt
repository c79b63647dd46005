/*
 * Defines uploading one image by file path together with an upload_sort number. The model returns
 * an observable of the wrapped result, and the view receives the unwrapped
 * UploadAlbumResponseBean.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface UploadContract {
    interface IView : BaseView{
        fun showUploadResult(responseBean: UploadAlbumResponseBean)
    }

    interface IModel{
        fun uploadImage(compressedFilePath: String, upload_sort: Int): Observable<BaseBean<UploadAlbumResponseBean>>
    }

    interface IPresenter{
        fun uploadImage(compressedFilePath: String, upload_sort: Int)
    }
}
