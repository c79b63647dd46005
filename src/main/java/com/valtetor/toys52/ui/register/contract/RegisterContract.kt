/*
 * Defines the registration contract. The model returns observables for the sign-up request and the
 * user-info request, the presenter starts them, and the view gets a callback on each success.
 */
package com.valtetor.toys52.ui.register.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.RegisterResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface RegisterContract {

    /**
     * Both methods return BaseBean-wrapped observables that the presenter unwraps.
     */
    interface IModel {

        /**
         * 注册
         */
        fun userRegister(telNo: String, userPwd: String, verifyCode: String): Observable<BaseBean<RegisterResponseBean>>

        /**
         * 用户信息
         */
        fun requestMineInfo(): Observable<BaseBean<UserInfoResponseBean>>

    }

    /**
     * These callbacks fire only after the presenter has stored the matching data.
     */
    interface IView : BaseView {

        /**
         * 加载用户信息
         */
        fun onUserInfoLoaded()

        /**
         * 注册
         */
        fun onRegisterSuccess(signupModel: RegisterResponseBean?)

    }

    /**
     * requestMineInfo depends on the token that register stores.
     */
    interface IPresenter {

        /**
         * 注册
         */
        fun register(telNo: String, userPwd: String, verifyCode: String)

        /**
         * 请求用户信息
         */
        fun requestMineInfo()

    }
}
