/*
 * Declares the view, presenter and model roles for loading the likes the user sent, one page at a
 * time. The presenter's loadSendLikes drives the model's requestSendLikes, and the resulting list
 * reaches the view through showSendLikes.
 */
package com.valtetor.toys52.ui.tabMine.like.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface SendLikeContract {

    interface IView : BaseView {

        /** 呈现得到的喜欢列表 */
        fun showSendLikes(beanList: List<MsgLikeResponseBean>?)
    }

    interface IPresenter {

        /**
         * 发起加载喜欢列表的请求
         * @param page 第几页
         * @param pageSize 每页数据大小
         */
        fun loadSendLikes(page: Int, pageSize: Int)
    }

    interface IModel {

        /**
         * 具体执行加载喜欢列表的请求
         * @param page 第几页
         * @param pageSize 每页数据大小
         */
        fun requestSendLikes(page: Int, pageSize: Int): Observable<BaseBeanList<MsgLikeResponseBean>>

    }

}
