/*
 * Drives the two verification-code requests for the view. Each method asks the model for an
 * observable and applies a transformer from RxHttpReponseCompat tied to the hosting BaseActivity:
 * compatResult when sending the code, normalTransformerBindLife for the image code. It then
 * subscribes with a ProgressSubcriber and passes the onNext result to the view. When there is no
 * context or no model, nothing is requested.
 */
package com.valtetor.toys52.ui.common.presenter

import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.VertifyCodeContract

class VertifyCodePresenter constructor(view:VertifyCodeContract.IView, model:VertifyCodeContract.IModel):
    BasePresenter<VertifyCodeContract.IView, VertifyCodeContract.IModel>(view,model),
    VertifyCodeContract.IPresenter {

    override fun sendVertifyCode(telNo: String, imgVertifyCode: String) {
        // The context is cast to BaseActivity for the transformer, so this presenter must be
        // hosted by one or the cast throws; getView()!! throws if the view is already gone.
        getContext()?.let { context-> getModel()?.requestSendVertifyCode(telNo,imgVertifyCode)?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
            ?.subscribe(object :ProgressSubcriber<SendVertifyCodeResponseBean>(context,getView()!! ){
                override fun onNext(bean: SendVertifyCodeResponseBean) {
                    getView()?.onVertifyCodeSent()
                }

            })
        }
    }

    /**
     * 加载图形验证码
     */
    override fun loadImgVertifyCode(mobile: String) {
        getContext()?.let { context-> getModel()?.requestImgVertifyCode(mobile)?.compose(RxHttpReponseCompat.normalTransformerBindLife(context as BaseActivity))
            ?.subscribe(object :ProgressSubcriber<ImgVertifyCodeModel>(context,getView()!! ){
                override fun onNext(bean: ImgVertifyCodeModel) {
                    getView()?.showImgVertifyCode(bean)
                }

            })
        }
    }
}
