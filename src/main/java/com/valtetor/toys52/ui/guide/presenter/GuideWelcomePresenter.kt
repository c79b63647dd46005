/*
 * Loads the welcome advert and lets the screen cancel that load. loadAdvert subscribes to the
 * model's request through the normal transformer. On success it shows the advert, and otherwise it
 * shows the response message. It also keeps the subscription's Disposable, which skipAdvert
 * disposes to stop the pending response.
 */
package com.valtetor.toys52.ui.guide.presenter

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.guide.contract.GuideWelcomeContract

import io.reactivex.disposables.Disposable

class GuideWelcomePresenter : BasePresenter<GuideWelcomeContract.IView, GuideWelcomeContract.IModel>
, GuideWelcomeContract.IPresenter {



    /**
     * Holds the subscription from the latest loadAdvert call, as assigned in onSubscribe. It stays
     * null until a request has been subscribed, and in that case skipAdvert does nothing.
     */
    private var disposable: Disposable? = null

    constructor(view: GuideWelcomeContract.IView, model: GuideWelcomeContract.IModel) : super(view, model)

    override fun loadAdvert() {
            context?.let {
                model?.requestAdvert()?.compose(RxHttpReponseCompat.normalTransformer())
                        ?.subscribe(object : ProgressSubcriber<BaseBean<AdverResponseBean>>(it, view!!) {
                            override fun onNext(baseBeanData: BaseBean<AdverResponseBean>) {
                                if (baseBeanData.success()) {
                                    getView()?.showAdvert(baseBeanData.data)
                                } else {
                                    // A failed response with a null message shows nothing at all.
                                    baseBeanData?.message?.let { getView()?.showMessage(it) }
                                }
                            }

                            // keep the subscription so the advert request can be cancelled
                            override fun onSubscribe(d: Disposable) {
                                // Calling super first keeps the ProgressSubcriber behaviour for
                                // this subscription. Storing d afterwards lets skipAdvert cancel
                                // it.
                                super.onSubscribe(d)
                                disposable = d
                            }
                        })
        }



    }

    override fun skipAdvert() {
        // After disposal, onNext never delivers the advert. Disposing again has no further effect.
        disposable?.dispose()
    }
}
