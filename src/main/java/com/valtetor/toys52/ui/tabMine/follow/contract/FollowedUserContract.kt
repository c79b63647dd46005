/*
 * Declares the roles for fetching followed users, where page and page size are Ints and come
 * before the user id, unlike the album and topic contracts.
 */
package com.valtetor.toys52.ui.tabMine.follow.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FollowsUserResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface FollowedUserContract {

    interface IView: BaseView {

        fun showFollowedUsers(beanList: List<FollowsUserResponseBean>?)
    }

    interface IPresenter {
        /**
         * All three arguments are Ints, so the compiler will not catch page, pageSize and uId
         * being passed in the wrong order.
         */
        fun requestFollowedUsers(page: Int, pageSize: Int, uId: Int)
    }

    interface IModel {

        fun requestFollowedUsers(page: Int, pageSize: Int, uId: Int)
                : Observable<BaseBeanList<FollowsUserResponseBean>>
    }
}
