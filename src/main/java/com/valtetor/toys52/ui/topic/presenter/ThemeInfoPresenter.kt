/*
 * Loads one topic's details through the model and runs the response through
 * RxHttpReponseCompat.compatResult, tied to the current activity. The subscriber gets the
 * TopicInfoResponseBean itself, not its BaseBean wrapper, and hands it to showTopicInfo.
 */
package com.valtetor.toys52.ui.topic.presenter

import com.valtetor.toys52.bean.responsebean.TopicInfoResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.topic.contract.TopicInfoContract

class ThemeInfoPresenter(view: TopicInfoContract.IView, model: TopicInfoContract.IModel) : BasePresenter<TopicInfoContract.IView, TopicInfoContract.IModel>(view, model), TopicInfoContract.IPresenter {
    override fun loadTopicDetail(id: Int) {
        // Does nothing without a context. The cast needs a BaseActivity, and getView()!! needs a
        // view present when subscribing.
        getContext()?.let {
            getModel()?.requestTopicDetail(id)
                    ?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<TopicInfoResponseBean>(it, getView()!!) {
                        override fun onNext(responseBean: TopicInfoResponseBean) {
                            // The safe call skips the update if the view is null when the response
                            // arrives.
                            getView()?.showTopicInfo(responseBean)
                        }
                    })
        }
    }
}
