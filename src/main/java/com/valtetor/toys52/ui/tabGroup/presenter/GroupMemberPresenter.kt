/*
 * Fetches one page of a group's member list and passes the result to the view. The model's request
 * runs through the result transformer bound to the hosting activity, and a progress subscriber
 * forwards each bean to showMemberList.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.MemberListContract

class GroupMemberPresenter constructor(
    iview: MemberListContract.IView,
    imodel: MemberListContract.IModel
) : BasePresenter<MemberListContract.IView, MemberListContract.IModel>(
    iview, imodel
), MemberListContract.IPresenter {
    override fun loadMemberList(id: Int, offset: Int, limit: Int) {
        // Without a context the call returns before any request is made; the context must also be
        // a BaseActivity, or the cast below throws.
        val context = context ?: return
        model?.requestMemberList(id, offset, limit)
            ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<CommunityMemberBean>(context, getView()!!) {
                override fun onNext(bean: CommunityMemberBean) {
                    view?.showMemberList(bean)
                }
            })
    }
}
