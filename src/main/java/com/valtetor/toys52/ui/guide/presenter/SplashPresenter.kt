/*
 * Loads the first page of the splash cross list and passes its data list to the view, with the
 * progress display turned off. A null context skips the request.
 */
package com.valtetor.toys52.ui.guide.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.SplashCrossResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.guide.contract.SplashContract

class SplashPresenter : BasePresenter<SplashContract.IView, SplashContract.IModel>
, SplashContract.IPresenter {

    constructor(view: SplashContract.IView, model: SplashContract.IModel) : super(view, model)

    override fun loadCrossList() {
        context?.let {
                // Always requests offset 0 with Constants.REQUEST_LIMIT items, so only the first
                // page is loaded. The context must be a BaseActivity for this cast.
                model?.requestCrossList(0, Constants.REQUEST_LIMIT)?.compose(RxHttpReponseCompat.compatResultWithList(it as com.valtetor.toys52.ui.base.view.activity.BaseActivity))
                        ?.subscribe(object : ProgressSubcriber<BaseBeanList<SplashCrossResponseBean>>(it, view!!) {
                            override fun onNext(baseBeanData: BaseBeanList<SplashCrossResponseBean>) {
                                getView()?.showCrossList(baseBeanData.data)
                            }
                        }.setShowProgress(false))
            }

    }

}
