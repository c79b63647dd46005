/*
 * Drives the interest-choosing screen. Each request method gets an Observable from the model and
 * runs it through the list-result transformer bound to the current activity. It then subscribes a
 * ProgressSubcriber that hands the response's data list to the view. When context is null, neither
 * method sends anything.
 */
package com.valtetor.toys52.ui.guide.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.InterestAllTopicsResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.guide.contract.ChooseInterestsContract

class ChooseInterestsPresenter : BasePresenter<ChooseInterestsContract.IView, ChooseInterestsContract.IModel>
, ChooseInterestsContract.IPresenter {
    override fun requestAllInterestTopics() {
        context?.let {
            // The context must be a BaseActivity, since a context of any other type throws
            // ClassCastException at this cast. The view must also be non-null for the view!! in
            // the subscriber.
            model?.requestAllInterestTopics()?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<InterestAllTopicsResponseBean>>(it, view!!) {
                        override fun onNext(baseBeanData: BaseBeanList<InterestAllTopicsResponseBean>) {
                            // getView() is read again when the response arrives and is
                            // null-checked, so a view that has become null gets nothing.
                            getView()?.showAllTopics(baseBeanData.data)
                        }
                    })
        }
    }

    override fun followTopics(followTopics: String) {
        context?.let {
            model?.followTopics(followTopics)?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<String>>(it, view!!) {
                        override fun onNext(baseBeanData: BaseBeanList<String>) {
                            // The view receives the data list from the save response, not the
                            // string that was submitted.
                            getView()?.onTopicsFollowed(baseBeanData.data)
                        }
                    })
        }
    }

    constructor(view: ChooseInterestsContract.IView, model: ChooseInterestsContract.IModel) : super(view, model)


}
