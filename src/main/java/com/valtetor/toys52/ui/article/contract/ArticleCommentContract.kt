/*
 * Sets the roles for posting a comment on an article: the presenter's addComment passes the same
 * four values to the model, which returns an Observable, and the view is told through
 * onCommentSubmitted.
 */
package com.valtetor.toys52.ui.article.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface ArticleCommentContract {
    interface IView : BaseView {
        //评论提交完成后的回调
        fun onCommentSubmitted()
    }
    interface IPresenter {
        fun addComment(detailId: Int,detailType:Int,content: String,detailParentId:Int)
    }
    interface IModel {
        fun addComment(detailId: Int,detailType:Int,content: String,detailParentId:Int): Observable<BaseBeanNoData>

    }
}
