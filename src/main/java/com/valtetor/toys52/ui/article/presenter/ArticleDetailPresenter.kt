/*
 * Presenter for the article detail screen. Each method asks the model for an Observable, passes it
 * through an RxHttpReponseCompat transformer tied to the current BaseActivity, and subscribes a
 * ProgressSubcriber built from the context and view. That subscriber's onNext hands the result to
 * one view callback. Deleting an article and fetching community detail are single requests, while
 * loadArticleDetail runs four requests and merges them into one ArticleDetailAllResultBean.
 */
package com.valtetor.toys52.ui.article.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.ArticleDetailAllResultBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailCommentRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailHeadRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailRecomdRquestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailZanListRequestBean
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.article.contract.ArticleDetailContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.functions.Function4

class ArticleDetailPresenter(view: ArticleDetailContract.IView, model: ArticleDetailContract.IModel) :
        BasePresenter<ArticleDetailContract.IView, ArticleDetailContract.IModel>(view, model),
        ArticleDetailContract.IPresenter {

    /**
     * With no current context nothing is requested and onArticleDeleted is never called. The
     * NoData transformer is paired with an Any subscriber, so onNext serves only as the success
     * signal and its value is unused. currentView!! is evaluated when the subscriber is built, so
     * a null view throws here rather than skipping.
     */
    override fun deleteArticle(requestPath: String, objectId: Int) {
        currentContext?.let {
            currentModel?.deleteArticle(requestPath, objectId)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(it, currentView!!) {
                        override fun onNext(any: Any) {
                            currentView?.onArticleDeleted()
                        }
                    })
        }
    }

    /**
     * Same flow as deleteArticle, but compatResult makes onNext receive a typed
     * CommunityDetailResponseBean, which goes straight to showCommunityDetail.
     */
    override fun requestCommunityDetail(objId: Int) {
        currentContext?.let {
            currentModel?.requestCommunityDetail(objId)
                    ?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<CommunityDetailResponseBean>(it, currentView!!) {
                        override fun onNext(bean: CommunityDetailResponseBean) {
                            currentView?.showCommunityDetail(bean)
                        }
                    })
        }
    }

    /**
     * Unlike the other methods, this one has no context guard: currentModel and currentContext
     * must both be set. The !! and the cast to BaseActivity throw before any request is made if
     * either is null.
     */
    override fun loadArticleDetail(headRequestBean: ArticleDetailHeadRequestBean, commentRequestBean: ArticleDetailCommentRequestBean, recomdRequestBean: ArticleDetailRecomdRquestBean, zanListRequestBean: ArticleDetailZanListRequestBean) {
        // Combines head, likes, comments and recommendations into a single result
        Observable.zip(
                currentModel?.requestArticleHead(headRequestBean)!!.compose(RxHttpReponseCompat.compatResult(currentContext as BaseActivity)),
                currentModel?.requestZanList(zanListRequestBean)!!.compose(RxHttpReponseCompat.compatResult(currentContext as BaseActivity)),
                currentModel?.requestComments(commentRequestBean)!!.compose(RxHttpReponseCompat.compatResultWithList(currentContext as BaseActivity)),
                currentModel?.requestRecommend(recomdRequestBean)!!.compose(RxHttpReponseCompat.compatResultWithList(currentContext as BaseActivity)),
                Function4<ArticleDetailHeadResponseBean, DetailZanResponseBean, BaseBeanList<DetailCommentResponseBean>, BaseBeanList<ArticleTimeLineResponseBean>, ArticleDetailAllResultBean>
                { head, zanList, comments, recommends ->
                    return@Function4 ArticleDetailAllResultBean(head, zanList, comments.data, recommends.data)
                }
        ).subscribe(object : ProgressSubcriber<ArticleDetailAllResultBean>(currentContext!!, currentView!!) {
            // zip emits only after all four sources have emitted, pairing their items by position,
            // so one response per request gives exactly one call here. If any request fails, the
            // whole zip fails and the view gets no partial detail. The comment and recommendation
            // lists are unwrapped from BaseBeanList.data and passed on as they are, even when
            // null.
            override fun onNext(bean: ArticleDetailAllResultBean) {
                currentView?.showArticleDetail(bean)
            }
        })
    }
}
