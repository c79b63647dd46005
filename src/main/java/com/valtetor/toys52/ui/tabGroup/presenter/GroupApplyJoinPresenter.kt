/*
 * Sends a request to join a group with an explanation text and reports success to the view. The
 * no-data compat transformer is used because the response has nothing to show. Nothing is sent
 * while context is null.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupApplyJoinContract

class GroupApplyJoinPresenter(view: GroupApplyJoinContract.IView, model: GroupApplyJoinContract.IModel) :
        BasePresenter<GroupApplyJoinContract.IView, GroupApplyJoinContract.IModel>(view, model),
        GroupApplyJoinContract.IPresenter {

    override fun applyJoinGroup(id: Int, explain: String, position: Int) {
        context?.let { ctx ->
            model?.requestApplyJoinGroup(id, explain)?.compose(RxHttpReponseCompat.compatResultWithNoData(ctx as BaseActivity))?.subscribe(
                    object : ProgressSubcriber<Any>(ctx, view!!) {
                        override fun onNext(t: Any) {
                            // position never reaches the model; the subscriber captures it and
                            // echoes it back on success so the result can be matched to a list
                            // item.
                            view?.onApplyJoinSuccess(position)
                        }
                    }
            )
        }
    }
}
