/*
 * Defines the like and follow requests. Each presenter method takes a list position, the model
 * returns Rx observables of wrapped response beans, and each view callback also takes a position.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface FollowLikeContract {
    interface IModel {
        fun like(objType: String, objId: String): Observable<BaseBean<LikeResponseBean>>


        /**
         * follow：path 指定请求的接口路径，followType 决定提交的 type 字段
         */
        fun follow(path: String, target_id: String, followType: FollowType): Observable<BaseBean<FollowResponseBean>>

    }

    interface IView : BaseView {
        /**
         * This has an empty default body, so a view only overrides it if it handles likes.
         * showFollowResult has no default and must be implemented.
         */
        fun showLikeResult(responseBean: LikeResponseBean, position: Int){}
        fun showFollowResult(responseBean: FollowResponseBean, position: Int)
    }

    interface IPresenter {
        fun like(objType: String, objId: String, position: Int)
        fun follow(path: String, target_id: String, followType: FollowType, position: Int)
    }
}
