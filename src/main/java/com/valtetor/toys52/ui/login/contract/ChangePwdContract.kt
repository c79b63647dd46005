package com.valtetor.toys52.ui.login.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.ChangePwdResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

/**
 * 修改密码
 */
interface ChangePwdContract {
    /**
     * The model returns the request as an Observable; the presenter subscribes to it and passes
     * the result to the view.
     */
    interface IModel {
        /**
         * 修改密码
         *
         * @param userId     用户手机号码
         * @param userPwd    新密码
         * @param verifyCode 验证码
         */
        fun changePwd(userId: String, userPwd: String, verifyCode: String): Observable<BaseBean<ChangePwdResponseBean>>
    }

    /**
     * Called only on success; failures are reported through the BaseView callbacks.
     */
    interface IView : BaseView {

        /**
         * 修改密码成功之后刷新 UI
         *
         * @param chagePwdModel
         */
        fun onChangePwdSuccess(chagePwdModel: ChangePwdResponseBean)
    }


    /**
     * Takes the same three arguments as the model call and reports the result through IView rather
     * than returning it.
     */
    interface IPresenter {


        /**
         * 修改密码
         *
         * @param userId     用户名
         * @param userPwd    新密码
         * @param verifyCode 验证码
         */
        fun changePwd(userId: String, userPwd: String, verifyCode: String)

    }
}
