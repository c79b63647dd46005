/*
 * Drives a community detail screen. Each of its three methods asks the model for an Rx stream,
 * adapts it with an RxHttpReponseCompat transformer and subscribes a ProgressSubcriber whose
 * onNext hands the result to the view. Context and view come from BasePresenter. No request is
 * made while context is null. The context must also be a BaseActivity, because each call casts it
 * to one, and view must be set, because it is passed with view!!.
 */
package com.valtetor.toys52.ui.tabGroup.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailContract

class CommunityDetailPresenter(view: GroupDetailContract.IView, model: GroupDetailContract.IModel) :
        BasePresenter<GroupDetailContract.IView, GroupDetailContract.IModel>(view, model),
        GroupDetailContract.IPresenter {

    /**
     * This is the only subscriber here with setShowProgress(false) applied; the other two keep the
     * subscriber's default.
     */
    override fun loadCommunityDetail(id: Int) {
        context?.let { ctx ->
            model?.requestCommunityDetail(id)?.compose(RxHttpReponseCompat.compatResult<CommunityDetailResponseBean>(ctx as BaseActivity))?.subscribe(
                    object : ProgressSubcriber<CommunityDetailResponseBean>(ctx, view!!) {
                        override fun onNext(bean: CommunityDetailResponseBean) {
                            view?.showCommunityDetail(bean)
                        }

                    }.setShowProgress(false)
            )
        }
    }

    override fun getTimeLineList(communityId: Int, offset: Int, limit: Int, isRefresh: Boolean) {
        context?.let { ctx ->
            val form = TblCrossForm().apply {
                this.offset = offset
                quanzi_id = communityId
                this.limit = limit
                // The sort value is fixed at 2 rather than taken from the caller, while offset and
                // limit pass through unchanged for paging.
                sort_by = 2
            }
            // The list variant of the compat transformer is used, so onNext receives a
            // BaseBeanList wrapper rather than a single bean.
            model?.requestTimeLine(form)
                    ?.compose(RxHttpReponseCompat.compatResultWithList<TimeLineResponseBean>(ctx as BaseActivity))
                    ?.subscribe(
                            object : ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(ctx, view!!) {
                                override fun onNext(bean: BaseBeanList<TimeLineResponseBean>) {
                                    // isRefresh is captured from the call and handed back with the
                                    // page, and only the wrapper's data list reaches the view.
                                    view?.showTimeLineList(bean.data, isRefresh)
                                }
                            }
                    )
        }
    }

    override fun joinCommunity(communityId: Int) {
        context?.let { ctx ->
            model?.requestJoinCommunity(communityId)?.compose(RxHttpReponseCompat.compatResultWithNoData(ctx as BaseActivity))?.subscribe(
                    object : ProgressSubcriber<Any>(ctx, view!!) {
                        override fun onNext(t: Any) {
                            // The join response carries no payload, so onNext only signals the
                            // view through showEmpty.
                            view?.showEmpty()
                        }
                    }
            )
        }
    }
}
