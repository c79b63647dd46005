/*
 * Splits the check of a mobile number and verify code into three roles: the presenter passes both
 * strings, the model returns an Observable of a wrapped SendVertifyCodeResponseBean, and the
 * view's callback takes no arguments.
 */
package com.valtetor.toys52.ui.tabMine.setting.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface UserVertifyContract {
    interface IView : BaseView {
        fun onVerifyCodeSent()
    }

    interface IPresenter {
        fun verifyUserInfo(mobile: String, verify_code: String)
    }

    interface IModel {
        fun verifyUserInfo(
            mobile: String,
            verify_code: String
        ): Observable<BaseBean<SendVertifyCodeResponseBean>>
    }
}
