/*
 * Connects the group notice view to its model. Each call runs only while context is set and passes
 * the model's Observable through an RxHttpReponseCompat transformer bound to the activity. It then
 * subscribes with a ProgressSubcriber that is given the view. A successful fetch hands the list
 * data to showGroupNotices, and a successful agree calls markItemAgreed with the row position that
 * was captured when the call was made.
 */
package com.valtetor.toys52.ui.tabMine.message.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.GroupNoticeResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.message.contract.GroupNoticeContract

class GroupNoticePresenter(view: GroupNoticeContract.IView, model: GroupNoticeContract.IModel) : BasePresenter<GroupNoticeContract.IView, GroupNoticeContract.IModel>(view, model), GroupNoticeContract.IPresenter {
    override fun getNoticeMsg(number: Int, limit: Int) {
        // When context is null the request is skipped without notice; context is cast to
        // BaseActivity, so it must be that type.
        context?.let {
            // number is passed straight through as the model's offset.
            model?.getNoticeMsg(number, limit)
                    ?.compose(RxHttpReponseCompat.compatResultWithList<GroupNoticeResponseBean>(it as BaseActivity))?.subscribe(object : ProgressSubcriber<BaseBeanList<GroupNoticeResponseBean>>(it, view!!) {
                        override fun onNext(beanList: BaseBeanList<GroupNoticeResponseBean>) {
                            // data may be null, and the view receives it as it is.
                            view?.showGroupNotices(beanList.data)
                        }
                    })
        }
    }

    override fun agreeJoinOrRemoveGroup(id: Int, uid: Int, explain: String?, position: Int) {
        context?.let {
            model?.agreeJoinOrRemoveGroup(id, uid, explain)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                        public override fun onNext(t: Any) {
                            // The response carries no data, so success only flags the row whose
                            // position was given when the request started.
                            view?.markItemAgreed(position)
                        }
                    })
        }
    }
}
