/*
 * Loads a page of groups for a user and group type and shows it on the view. The model is called
 * with a fixed page size, the response passes through the activity-bound result transformer, and a
 * progress subscriber forwards the bean to showGroupList.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.bean.responsebean.GroupResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupContract

class GroupPresenter constructor(
    iview: GroupContract.IView,
    imodel: GroupContract.IModel
) : BasePresenter<GroupContract.IView, GroupContract.IModel>(
    iview, imodel
), GroupContract.IPresenter {

    /**
     * Sent as isUseCache on every groupList call; it starts true, and callers may set it to change
     * later requests.
     */
    var firstLoad = true

    override fun groupList(uid: Int, groupType: GroupType, offset: Int) {
        val context = context ?: return
        model?.groupList(
            offset,
            Constants.REQUEST_LIMIT,
            uid,
            0,
            "",
            groupType.type,
            isUseCache = firstLoad
        )
            ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<GroupResponseBean>(context, getView()!!) {
                override fun onNext(bean: GroupResponseBean) {
                    view?.showGroupList(bean)
                }
            })
    }
}
