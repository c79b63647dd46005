/*
 * Loads the users someone follows by taking the model's Observable, composing it with
 * RxHttpReponseCompat.compatResultWithList bound to the current activity, and subscribing with a
 * ProgressSubcriber that hands each emitted list's data to the view. Nothing is requested when the
 * context or model is missing.
 */
package com.valtetor.toys52.ui.tabMine.follow.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FollowsUserResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedUserContract

class FollowedUsersPresenter constructor(view: FollowedUserContract.IView,
                                         model: FollowedUserContract.IModel)
    : BasePresenter<FollowedUserContract.IView, FollowedUserContract.IModel>
    (view, model), FollowedUserContract.IPresenter {

    /**
     * Arguments go to the model in the same page, pageSize, uId order, which differs from the
     * album and topic presenters that take the user id first.
     */
    override fun requestFollowedUsers(page: Int, pageSize: Int, uId: Int) {

        // Both lookups return early, so no request is made without a context and a model.
        val ctx = currentContext() ?: return
        val model = currentModel() ?: return

        // The context is cast to BaseActivity for the compose step, so it must be one.
        model.requestFollowedUsers(page, pageSize, uId)
                ?.compose(RxHttpReponseCompat.compatResultWithList(ctx as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<FollowsUserResponseBean>>(
                        ctx, currentView()!!) {
                    // The view is looked up again when data arrives, so a detached view receives
                    // nothing; beanList.data may be null.
                    override fun onNext(beanList: BaseBeanList<FollowsUserResponseBean>) {
                        currentView()?.showFollowedUsers(beanList.data)
                    }

                })
    }
}
