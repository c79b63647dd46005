/*
 * Declares the view, presenter and model roles for the group notice screen. The view shows a list
 * of notices and marks one row as agreed. The presenter starts page loads and agree requests, and
 * the model returns both as Observables.
 */
package com.valtetor.toys52.ui.tabMine.message.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.GroupNoticeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupNoticeContract {
    interface IView : BaseView {
        fun showGroupNotices(beanList: List<GroupNoticeResponseBean>?)
        fun markItemAgreed(position: Int)
    }

    interface IPresenter {
        fun getNoticeMsg(number: Int, limit: Int)
        /**
         * position is never passed on to the model; it is carried through so the view can update
         * that row once the request succeeds.
         */
        fun agreeJoinOrRemoveGroup(id: Int, uid: Int, explain: String?, position: Int)
    }

    interface IModel {
        fun getNoticeMsg(offset: Int, limit: Int): Observable<BaseBeanList<GroupNoticeResponseBean>>

        //id：群id，uid：消息相关用户
        fun agreeJoinOrRemoveGroup(id: Int, uid: Int, explain: String?): Observable<BaseBeanNoData>
    }
}
