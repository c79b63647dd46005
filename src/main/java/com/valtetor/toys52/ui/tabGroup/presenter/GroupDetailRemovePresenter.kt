/*
 * Sends a request to remove an item from a community and tells the view once it succeeds. The item
 * is identified by the community id, the item's id and type, and an explanation.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailRemoveContract

class GroupDetailRemovePresenter(view: GroupDetailRemoveContract.IView, model: GroupDetailRemoveContract.IModel) :
        BasePresenter<GroupDetailRemoveContract.IView, GroupDetailRemoveContract.IModel>(view, model),
        GroupDetailRemoveContract.IPresenter {

    override fun removeCommunityDetail(id: Int, detailId: Int, detailType: Int, explain: String) {
        context?.let { ctx ->
            model?.requestRemoveCommunityDetail(id, detailId, detailType, explain)?.compose(RxHttpReponseCompat.compatResultWithNoData(ctx as BaseActivity))?.subscribe(
                    object : ProgressSubcriber<Any>(ctx, view!!) {
                        // The response carries no data, so success is signalled only by onNext
                        // firing. Nothing is sent while context is null, and the context must be a
                        // BaseActivity.
                        override fun onNext(t: Any) {
                            view?.onRemoveSuccess()
                        }
                    }
            )
        }
    }
}
