/*
 * Splits feedback submission into three roles: the presenter passes content, images and contact as
 * strings, the model returns an Observable of a response with no data, and the view's callback
 * carries no payload.
 */
package com.valtetor.toys52.ui.tabMine.setting.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface UserFeedbackContract {
    interface IView : BaseView {
        //用户反馈提交成功
        fun onFeedbackSent()
    }

    interface IPresenter {
        fun sendUserFeedback(content: String, images: String, contact: String)
    }

    interface IModel {
        fun sendUserFeedback(
            content: String,
            images: String,
            contact: String
        ): Observable<BaseBeanNoData>
    }
}
