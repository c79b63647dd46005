/*
 * Sets the roles for paging through the users who liked an object; unlike the other contracts, the
 * object type and id are passed as Strings, and each page comes back as one LikeListResponseBean.
 */
package com.valtetor.toys52.ui.article.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.LikeListResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface LikeListContract {
    interface IView : BaseView {
        fun showLikeList(fansModel: LikeListResponseBean)
    }

    interface IPresenter {
        fun requestLikeList(obj_type: String, obj_id: String, offset: Int, limit: Int)
    }

    interface IModel {
        fun requestLikeList(obj_type: String, obj_id: String, offset: Int, limit: Int): Observable<BaseBean<LikeListResponseBean>>
    }
}
