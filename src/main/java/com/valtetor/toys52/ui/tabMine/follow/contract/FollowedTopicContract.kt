/*
 * Declares the view, presenter and model roles for fetching followed topics, with page and page
 * size passed as strings and the model returning an Observable of a list wrapper.
 */
package com.valtetor.toys52.ui.tabMine.follow.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface FollowedTopicContract {
    interface IView: BaseView {

        /**
         * Unlike the album callback, this has no default body, so every implementing view must
         * provide it; the list may be null.
         */
        fun showFollowedTopics(listBean: List<TopicResponseBean>?)
    }

    interface IPresenter {
        fun requestFollowedTopics(uid: Int, page: String, page_size: String)
    }

    interface IModel {
        fun requestFollowedTopics(uid: Int, page: String, page_size: String)
                : Observable<BaseBeanList<TopicResponseBean>>
    }
}
