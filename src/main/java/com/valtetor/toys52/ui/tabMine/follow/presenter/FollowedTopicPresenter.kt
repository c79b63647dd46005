/*
 * Loads followed topics by taking the model's Observable, composing it with
 * RxHttpReponseCompat.compatResultWithList bound to the current activity, and subscribing with a
 * ProgressSubcriber that forwards each emitted list's data to the view. Nothing is requested when
 * the context or model is missing.
 */
package com.valtetor.toys52.ui.tabMine.follow.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedTopicContract

class FollowedTopicPresenter constructor(view:FollowedTopicContract.IView,
                                         model : FollowedTopicContract.IModel)
    : BasePresenter<FollowedTopicContract.IView,FollowedTopicContract.IModel>(view, model),
        FollowedTopicContract.IPresenter{

    /**
     * The page and page size strings are passed through unchanged to the model.
     */
    override fun requestFollowedTopics(uid: Int, page: String, page_size: String) {

        // Both lookups return early, so a presenter without a context or model makes no network
        // call and shows nothing.
        val ctx = currentContext() ?: return
        val model = currentModel() ?: return

        // The context is cast to BaseActivity here, so the presenter must be attached to a
        // BaseActivity when this runs.
        model.requestFollowedTopics(uid, page, page_size)
                ?.compose(RxHttpReponseCompat.compatResultWithList(ctx as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<TopicResponseBean>>(
                        ctx, currentView()!!) {
                    // The view is fetched again at delivery time, so a detached view is skipped;
                    // beanList.data may be null and is passed on as is.
                    override fun onNext(beanList: BaseBeanList<TopicResponseBean>) {
                        currentView()?.showFollowedTopics(beanList.data)
                    }
                })
    }
}
