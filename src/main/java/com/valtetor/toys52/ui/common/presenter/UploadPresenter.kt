/*
 * Uploads a compressed image file through the model and shows the response bean in the view. It
 * uses the same compose-and-subscribe path as the other presenters in this package.
 */
package com.valtetor.toys52.ui.common.presenter

import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UploadContract

class UploadPresenter(view: UploadContract.IView, model: UploadContract.IModel):
    BasePresenter<UploadContract.IView, UploadContract.IModel>(view, model), UploadContract.IPresenter {
    override fun uploadImage(compressedFilePath: String, upload_sort: Int) {
        context?.let { ctx ->
            model?.apply {
                // This call matches this method's own signature. Inside model?.apply the model is
                // the innermost receiver, so the model's uploadImage is the one that runs.
                uploadImage(compressedFilePath, upload_sort)?.apply {
                    compose(RxHttpReponseCompat.compatResult(ctx as BaseActivity))?.let {
                        // The value of setShowProgress(true) is what gets subscribed. This differs
                        // from the message count request, which passes false.
                        it.subscribe(object : ProgressSubcriber<UploadAlbumResponseBean>(ctx, view!!) {
                            override fun onNext(responseBean: UploadAlbumResponseBean) {
                                view?.apply {
                                    showUploadResult(responseBean)
                                }
                            }
                        }.setShowProgress(true))
                    }
                }
            }
        }
    }

}
