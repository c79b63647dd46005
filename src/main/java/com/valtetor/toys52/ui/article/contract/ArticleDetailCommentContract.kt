/*
 * Sets the roles for loading one page of comments on an object: the presenter takes an object id,
 * type, offset and limit, and the model returns an Observable list that the view gets through
 * showComments.
 */
package com.valtetor.toys52.ui.article.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface ArticleDetailCommentContract {
    interface IView : BaseView {
        fun showComments(dataList: List<DetailCommentResponseBean>)
    }
    interface IPresenter {
        /**
         * offset and limit pick the page, and DetailCommentModel forwards them to the service
         * unchanged.
         */
        fun requestDetailComment(objId: Int, objType: Int, offset: Int, limit: Int)
    }
    interface IModel {
        fun requestDetailComment(
            objId: Int,
            objType: Int,
            offset: Int,
            limit: Int
        ): Observable<BaseBeanList<DetailCommentResponseBean>>

    }
}
