/*
 * Asks the model to remove a member from a group, with an explanation, and tells the view when
 * that succeeds. The response goes through the no-data variant of the result transformer, so the
 * subscriber ignores its value and just calls onRemoveMemberSuccess.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupRemoveMemberContract

class GroupRemoveMemberPresenter constructor(
    iview: GroupRemoveMemberContract.IView,
    imodel: GroupRemoveMemberContract.IModel
) : BasePresenter<GroupRemoveMemberContract.IView, GroupRemoveMemberContract.IModel>(
    iview, imodel
), GroupRemoveMemberContract.IPresenter {
    override fun removeMember(id: Int, uid: Int, explain: String) {
        val context = context ?: return
        model?.requestRemoveMember(id, uid, explain)
            ?.compose(RxHttpReponseCompat.compatResultWithNoData(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<Any>(context, getView()!!) {
                override fun onNext(t: Any) {
                    view?.onRemoveMemberSuccess()
                }
            })
    }
}
