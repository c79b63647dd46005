/*
 * Defines phone verification. Sending a code needs the text of an image code, so
 * loadImgVertifyCode fetches an image code for a mobile number and sendVertifyCode submits it with
 * the phone number.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface VertifyCodeContract {
    interface IView : BaseView {
        fun showImgVertifyCode(imgVertifyCodeModel: ImgVertifyCodeModel?)
        fun onVertifyCodeSent()
    }


    interface IModel {
        fun requestSendVertifyCode(telNo: String, imgVertifyCode: String): Observable<BaseBean<SendVertifyCodeResponseBean>>
        /**
         * Unlike the send request, this returns the model directly rather than wrapped in
         * BaseBean.
         */
        fun requestImgVertifyCode(mobile: String): Observable<ImgVertifyCodeModel>
    }

    interface IPresenter {
        fun sendVertifyCode(telNo: String, imgVertifyCode: String)
        fun loadImgVertifyCode(mobile: String)
    }
}
