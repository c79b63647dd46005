/*
 * Declares the MVP contract for login. The presenter's methods start password login, third-party
 * login, topic loading and user-info loading. The model returns each request as an Rx Observable
 * wrapping BaseBean or BaseBeanList, and the view receives the results through its callbacks.
 */
package com.valtetor.toys52.ui.login.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.LoginResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface LoginContract {

    /**
     * Callbacks the presenter calls on success. onTopicsLoaded may receive null, and
     * onUserInfoLoaded passes no data at all.
     */
    interface IView : BaseView {

        /**
         * 登录
         */
        fun onLoginSuccess(responseBean: LoginResponseBean)

        /**
         * 获取全部推荐话题成功之后回调更新UI显示
         * 更新UI
         * @param topicsList
         */
        fun onTopicsLoaded(topicsList: List<TopicResponseBean>?)

        /**
         * 获取用户信息
         */
        fun onUserInfoLoaded()
    }

    /**
     * Each method returns an Observable instead of a result, so the caller picks the threads and
     * subscribes. The topic list comes wrapped in BaseBeanList, and single results come in
     * BaseBean.
     */
    interface IModel {

        /**
         * 登录
         */
        fun login(username: String, password: String): Observable<BaseBean<LoginResponseBean>>

        /**
         * 获取全部专题 推荐话题
         */
        fun getTopics(uid: Int, page: String, pageSize: String): Observable<BaseBeanList<TopicResponseBean>>

        /**
         * 获取用户信息
         */
        fun getUserInfo(): Observable<BaseBean<UserInfoResponseBean>>

        /**
         * 第三方登录
         */
        fun thirdPartyLogin(state: String?, loginToken: String?, uid: String?, openId: String?): Observable<BaseBean<LoginResponseBean>>
    }

    interface IPresenter {

        /**
         * Presenter methods return nothing; outcomes reach the view only through IView callbacks.
         */
        fun login(username: String, password: String)

        /*
         * 获取全部推荐的话题列表
         */
        fun getTopics(uid: Int, page: String, pageSize: String)

        /**
         * 获取用户信息
         */
        fun getUserInfo()

        /**
         * 第三方登录
         */
        fun thirdPartyLogin(state: String?, loginToken: String?, uid: String?, openId: String?)
    }
}
