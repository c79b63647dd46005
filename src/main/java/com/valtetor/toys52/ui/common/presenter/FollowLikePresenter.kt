/*
 * Sends follow and like requests through the model and passes each result to the view together
 * with the caller's position. Both methods take the same path: read the context, get an observable
 * from the model, pass it through RxHttpReponseCompat.compatResult with the context cast to
 * BaseActivity, and subscribe a ProgressSubcriber whose onNext forwards the response bean. If
 * context or model is null, nothing is requested.
 */
package com.valtetor.toys52.ui.common.presenter

import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.FollowLikeContract

class FollowLikePresenter(view: FollowLikeContract.IView,
                          model: FollowLikeContract.IModel):
        BasePresenter<FollowLikeContract.IView, FollowLikeContract.IModel>(
                view, model), FollowLikeContract.IPresenter {
    override fun follow(path: String, target_id: String, followType: FollowType, position: Int) {

        // The cast to BaseActivity below throws if the context is some other type. view!! throws
        // if the view is null when the subscriber is built.
        context?.let { ctx ->

            model?.apply {
                // Inside model?.apply, this three-argument call resolves to the model's follow,
                // not to this four-argument method, so it does not recurse.
                follow(path, target_id, followType)?.apply {
                    compose(RxHttpReponseCompat.compatResult(ctx as BaseActivity))?.let {
                        it.subscribe(object : ProgressSubcriber<FollowResponseBean>(ctx, view!!) {
                            override fun onNext(responseBean: FollowResponseBean) {
                                // position is captured from the call and handed back unchanged. If
                                // the view has been cleared by the time the response arrives, the
                                // result is dropped.
                                view?.apply {
                                    showFollowResult(responseBean, position)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    override fun like(objType: String, objId: String, position: Int) {
        context?.let { ctx ->
            model?.apply {
                // The two-argument like here belongs to the model, so it cannot be confused with
                // this three-argument method.
                like(objType, objId)?.apply {
                    compose(RxHttpReponseCompat.compatResult(ctx as BaseActivity))?.let {
                        it.subscribe(object : ProgressSubcriber<LikeResponseBean>(ctx, view!!) {
                            override fun onNext(responseBean: LikeResponseBean) {
                                view?.apply {
                                    showLikeResult(responseBean, position)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

}
