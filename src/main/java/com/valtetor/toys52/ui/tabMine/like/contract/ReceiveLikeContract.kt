/*
 * Declares the view, presenter and model roles for loading the likes the user received, one page
 * at a time. The presenter's loadReceivedLikes drives the model's requestReceivedLikes, and the
 * resulting list reaches the view through showReceivedLikes.
 */
package com.valtetor.toys52.ui.tabMine.like.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface ReceiveLikeContract {

    interface IView : BaseView {

        /** 呈现得到的收到的喜欢列表 */
        fun showReceivedLikes(beanList: List<MsgLikeResponseBean>?)
    }

    interface IPresenter {

        /**
         * 发起加载收到的喜欢列表的请求
         * @param page 第几页
         * @param pageSize 每页数据大小
         */
        fun loadReceivedLikes(page: Int, pageSize: Int)
    }

    interface IModel {

        /**
         * 具体执行加载收到的喜欢列表的请求
         * @param page 第几页
         * @param pageSize 每页数据大小
         */
        fun requestReceivedLikes(page: Int, pageSize: Int): Observable<BaseBeanList<MsgLikeResponseBean>>

    }

}
