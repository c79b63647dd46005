/*
 * Submits a comment. addComment hands the target id, type, text and parent id to the model, and
 * the view's onCommentSubmitted is called from onNext.
 */
package com.valtetor.toys52.ui.article.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.article.contract.ArticleCommentContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class CommentPresenter(view: ArticleCommentContract.IView, model: ArticleCommentContract.IModel) :
        BasePresenter<ArticleCommentContract.IView, ArticleCommentContract.IModel>(view, model),
        ArticleCommentContract.IPresenter {
    /**
     * With no current context the call is dropped silently. The result carries no data, so the Any
     * passed to onNext is ignored and only its arrival matters.
     */
    override fun addComment(detailId: Int, detailType: Int, content: String, detailParentId: Int) {
        currentContext?.let {
            currentModel?.addComment(detailId, detailType, content, detailParentId)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(it, currentView!!) {
                        override fun onNext(t: Any) {
                            currentView?.onCommentSubmitted()
                        }
                    })
        }
    }
}
