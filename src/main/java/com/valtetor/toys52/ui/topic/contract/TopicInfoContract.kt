/*
 * Declares the model, view and presenter roles for one topic's details. They are fetched by
 * integer id and handed to the view as a non-null TopicInfoResponseBean.
 */
package com.valtetor.toys52.ui.topic.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.TopicInfoResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface TopicInfoContract {
    interface IModel {
        fun requestTopicDetail(id: Int): Observable<BaseBean<TopicInfoResponseBean>>
    }

    interface IView : BaseView {
        /**
         * Only calls BaseView's default, so behaviour matches not overriding it.
         */
        override fun applyDefault() {
            super.applyDefault()
        }

        fun showTopicInfo(model: TopicInfoResponseBean)
    }

    interface IPresenter {
        fun loadTopicDetail(id: Int)
    }
}
