/*
 * Builds the login module's server calls and returns each as an Observable for the presenter.
 * Account login and third-party login send their arguments as form-data parts built with
 * RequestBodyUtils. The topic and profile calls instead pass the token that DataCenter holds at
 * the moment the call is made.
 */
package com.valtetor.toys52.ui.login.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.LoginResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.login.contract.LoginContract
import io.reactivex.Observable

/**
 * 登录相关模型实现
 */
class LoginModel : BaseModel(), LoginContract.IModel {
    /**
     * uid, page and pageSize go straight to getFollowedTopics next to the token, with no checks or
     * conversion here.
     */
    override fun getTopics(uid: Int,page:String,pageSize:String): Observable<BaseBeanList<TopicResponseBean>> {
        return apiService.getFollowedTopics(DataCenter.getInstance().getToken(),uid,page,pageSize)
    }
    override fun getUserInfo(): Observable<BaseBean<UserInfoResponseBean>> {
        // No arguments are needed, because the stored token alone identifies the request.
        return apiService.requestMineInfo(DataCenter.getInstance().getToken())
    }

    /**
     * The nullable arguments are handed to createFormDataRequestBody as they are. Note that state
     * is sent under the client_id key and loginToken under access_token.
     */
    override fun thirdPartyLogin(state: String?, loginToken: String?, uid: String?, openId: String?): Observable<BaseBean<LoginResponseBean>> {
        return apiService.loginByOther(RequestBodyUtils()
                .putRequestBodyMap("client_id", RequestBodyUtils.createFormDataRequestBody(state))
                .putRequestBodyMap("access_token", RequestBodyUtils.createFormDataRequestBody(loginToken))
                .putRequestBodyMap("uid", RequestBodyUtils.createFormDataRequestBody(uid))
                .putRequestBodyMap("openid", RequestBodyUtils.createFormDataRequestBody(openId))
                .build())
    }

    /**
     * The credentials go as plain form fields named username and password. The response carries
     * the token that the presenter stores.
     */
    override fun login(username: String, password: String): Observable<BaseBean<LoginResponseBean>> {
        return apiService.login(RequestBodyUtils()
                .putRequestBodyMap("username", RequestBodyUtils.createFormDataRequestBody(username))
                .putRequestBodyMap("password", RequestBodyUtils.createFormDataRequestBody(password))
                .build())
    }


}
