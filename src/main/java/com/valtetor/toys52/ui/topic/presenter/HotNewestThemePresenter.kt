/*
 * Drives the theme list screen. loadThemeList asks the model for a page, runs it through
 * RxHttpReponseCompat's list transformer tied to the current activity, and passes the page's data
 * to the view.
 */
package com.valtetor.toys52.ui.topic.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.topic.contract.HotThemeContract

class HotNewestThemePresenter constructor(view: HotThemeContract.IView, model: HotThemeContract.IModel)
    : BasePresenter<HotThemeContract.IView, HotThemeContract.IModel>(view, model), HotThemeContract.IPresenter {
    override fun loadThemeList(offset: Int, limit: Int, sort: Int) {
        // Does nothing without a context. The context must be a BaseActivity, or the cast throws,
        // and the view must be set, or getView()!! throws.
        getContext()?.let {
            getModel()?.requestThemeList(offset, limit, sort)
                    ?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<TopicResponseBean>>(it, getView()!!) {
                        override fun onNext(beanList: BaseBeanList<TopicResponseBean>) {
                            // Only onNext is overridden, so other callbacks come from
                            // ProgressSubcriber. The view is fetched again with a safe call.
                            getView()?.showThemes(beanList.data)
                        }
                    })
        }
    }
}
