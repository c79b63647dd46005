/*
 * Declares the layers for the user's sent comments, received comments and comment deletion.
 * Presenter calls take the same offset, limit or comment id as the model's, the model answers with
 * an Observable of the server response, and results return through view callbacks.
 */
package com.valtetor.toys52.ui.tabMine.comment.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface MineCommentContract {
    interface IModel {

        fun getSendedComments(offset: Int, limit: Int): Observable<BaseBeanList<DetailCommentResponseBean>>

        fun getReceivedComments(offset: Int, limit: Int): Observable<BaseBeanList<DetailCommentResponseBean>>

        fun deleteComment(comment_id: Int): Observable<BaseBeanNoData>
    }

    interface IView : BaseView {

        /**
         * The empty default bodies let a view implement only the callbacks it needs. The list
         * passed in may be null.
         */
        fun showSendedComments(beanList: List<DetailCommentResponseBean>?) {}

        fun showReceivedComments(beanList: List<DetailCommentResponseBean>?) {}

        fun showDeleteSuccess() {}
    }

    interface IPresenter {
        fun getSendedComments(offset: Int, limit: Int)

        fun getReceivedComments(offset: Int, limit: Int)

        fun deleteComment(comment_id: Int)
    }
}
