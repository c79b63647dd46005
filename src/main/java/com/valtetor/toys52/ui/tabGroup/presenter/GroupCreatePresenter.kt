/*
 * Backs a screen that creates or edits a community. It can load an existing community's details
 * into the view and then submit the edited fields. Both calls follow the same path of model
 * request, RxHttpReponseCompat transformer and ProgressSubcriber. Both do nothing while context is
 * null, and both require the context to be a BaseActivity.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupCreateContract

class GroupCreatePresenter(view: GroupCreateContract.IView, model: GroupCreateContract.IModel) :
        BasePresenter<GroupCreateContract.IView, GroupCreateContract.IModel>(view, model),
        GroupCreateContract.IPresenter {

    /**
     * This is the same request as CommunityDetailPresenter.loadCommunityDetail, except that here
     * the subscriber keeps its default progress setting.
     */
    override fun loadCommunityDetail(id: Int) {
        context?.let { ctx ->
            model?.requestCommunityDetail(id)?.compose(RxHttpReponseCompat.compatResult<CommunityDetailResponseBean>(ctx as BaseActivity))?.subscribe(
                    object : ProgressSubcriber<CommunityDetailResponseBean>(ctx, view!!) {
                        override fun onNext(bean: CommunityDetailResponseBean) {
                            view?.showCommunityDetail(bean)
                        }

                    }
            )
        }
    }

    /**
     * All six arguments pass unchanged to a single model call named for both creating and
     * modifying; this method makes no choice between the two itself.
     */
    override fun createGroup(id: Int, banner: String, logoUrl: String, communityName: String, describe: String, flag: Int) {
        context?.let { ctx ->
            model?.requestCreateOrModifyCommunity(id, banner, logoUrl, communityName, describe, flag)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(ctx as BaseActivity))
                    ?.subscribe(
                            object : ProgressSubcriber<Any>(ctx, view!!) {
                                override fun onNext(t: Any) {
                                    // The no-data transformer is used, so reaching onNext is the
                                    // only success signal passed on to the view.
                                    view?.onCreateSuccess()
                                }
                            }
                    )
        }
    }
}
