/*
 * Declares the roles for choosing interests: all topics are loaded for the view to show, then the
 * chosen topics are followed and the string results go back to the view.
 */
package com.valtetor.toys52.ui.guide.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.InterestAllTopicsResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface ChooseInterestsContract {

    interface IView: BaseView{
        fun showAllTopics(topicList: List<InterestAllTopicsResponseBean>?)
        fun onTopicsFollowed(results: List<String>?)
    }

    interface IPresenter{
        fun requestAllInterestTopics()
        /**
         * The chosen topics are passed as a single String, the same form the model's followTopics
         * takes.
         */
        fun followTopics(followTopics: String)
    }

    interface IModel{
        fun requestAllInterestTopics(): Observable<BaseBeanList<InterestAllTopicsResponseBean>>
        fun followTopics(followTopics: String): Observable<BaseBeanList<String>>
    }
}
