/*
 * Handles the screen's publish and upload actions. Each calls one model method, runs the
 * Observable through a RxHttpReponseCompat transformer bound to the hosting activity, and
 * subscribes with a ProgressSubcriber that reports to the view. Uploads also put the local path on
 * the result and send errors to showErrorMessage.
 */
package com.valtetor.toys52.ui.photo.presenter

import android.content.Context
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.exception.BaseException
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.photo.contract.PreReleaseContract

class PreReleasePresenter(
    view: PreReleaseContract.IView,
    model: PreReleaseContract.IModel
) :
    BasePresenter<PreReleaseContract.IView, PreReleaseContract.IModel>(view, model),
    PreReleaseContract.IPresenter {
    override fun publishAlbum(
        images: String,
        desc: String,
        topic: Int,
        collection: Int,
        brand: Int,
        communityId: Int
    ) {
        // If the context or model is already gone, the call does nothing and the view gets no
        // callback.
        val ctx: Context = mContext ?: return
        val model: PreReleaseContract.IModel = mModel ?: return
        // mContext is cast to BaseActivity for the transformer, and mView!! throws if the view is
        // null, so both must be present here.
        model.addAlbum(images, desc, topic, collection, brand, communityId)?.compose(
            RxHttpReponseCompat.compatResultWithNoData(
                mContext as BaseActivity
            )
        )?.subscribe(
            object : ProgressSubcriber<Any>(ctx, mView!!) {

                // Any emitted item counts as success, and its value is ignored.
                override fun onNext(t: Any) {
                    mView?.onPublishSuccess()
                }
            }
        )
    }

    override fun uploadAlbum(compressedFilePath: String, sort: Int) {
        val ctx: Context = mContext ?: return
        val model: PreReleaseContract.IModel = mModel ?: return
        model.uploadAlbumFile(compressedFilePath, sort)?.compose(
            RxHttpReponseCompat.compatResult(mContext as BaseActivity)
        )?.subscribe(
            object : ProgressSubcriber<UploadAlbumResponseBean>(
                ctx, mView!!
            ) {
                override fun onNext(bean: UploadAlbumResponseBean) {
                    // Keep the local compressed file path on the result.
                    bean.compressedPath = compressedFilePath
                    mView?.onUploadSuccess(bean)
                }

                override fun onErrorHandled(baseException: BaseException?) {
                    // The loading indicator is hidden first. A null exception or null
                    // displayMessage then shows as an empty string.
                    mView?.hideLoading() //先隐藏loading.
                    mView?.showErrorMessage(baseException?.displayMessage ?: "")
                }

                override fun shouldHandleError(baseException: BaseException): Boolean {
                    return false
                }
            }
        )
    }
}
