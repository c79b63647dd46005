/*
 * Loads one page of comments for an object. objId, objType, offset and limit are passed unchanged
 * to the model, the list transformer is applied, and the page's items are forwarded to the view.
 */
package com.valtetor.toys52.ui.article.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.article.contract.ArticleDetailCommentContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class DetailCommentPresenter(view: ArticleDetailCommentContract.IView, model: ArticleDetailCommentContract.IModel) :
        BasePresenter<ArticleDetailCommentContract.IView, ArticleDetailCommentContract.IModel>(view, model),
        ArticleDetailCommentContract.IPresenter {
    /**
     * Nothing is requested when there is no current context. The offset and limit values are not
     * checked here.
     */
    override fun requestDetailComment(objId: Int, objType: Int, offset: Int, limit: Int) {
        currentContext?.let {
            currentModel?.requestDetailComment(objId, objType, offset, limit)
                    ?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<DetailCommentResponseBean>>(it, currentView!!) {
                        override fun onNext(bean: BaseBeanList<DetailCommentResponseBean>) {
                            // A page whose data is null produces no showComments call at all. The
                            // view keeps whatever it last showed instead of being told the list is
                            // empty.
                            bean.data?.let { data ->
                                currentView?.showComments(data)
                            }
                        }
                    })
        }
    }
}
