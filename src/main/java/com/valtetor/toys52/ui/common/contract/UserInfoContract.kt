/*
 * Defines two independent requests, the unread message count and a user's info by id. Each has its
 * own model observable, presenter method and view callback.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface UserInfoContract {
    interface IView : BaseView{
        /**
         * Both view callbacks have empty defaults, so a view may override only the one it uses.
         */
        fun showMessageCount(responseBean: MessageCountResponseBean){}
        fun showUserInfo(responseBean: UserInfoResponseBean){}
    }

    interface IPresenter{
        fun loadMessageCount()
        fun loadUserInfo(uId: Int)
    }

    interface IModel{
        fun requestMessageCount(): Observable<BaseBean<MessageCountResponseBean>>
        fun requestUserInfo(uId: Int): Observable<BaseBean<UserInfoResponseBean>>
    }
}
