/*
 * Forwards the follow view's requests to the model and passes each response through
 * compatResultWithList before it reaches the view. Each load needs mContext to be a BaseActivity
 * and mView to be non-null when subscribing, because the cast and the !! throw otherwise. Adverts
 * load without the progress indicator, and the timeline uses the subscriber's default.
 */
package com.valtetor.toys52.ui.tabDynamic.view.presenter

import android.text.TextUtils
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabDynamic.view.contract.FollowListContract.IModel
import com.valtetor.toys52.ui.tabDynamic.view.contract.FollowListContract.IPresenter
import com.valtetor.toys52.ui.tabDynamic.view.contract.FollowListContract.IView

class FollowListPresenter(view: IView,
                          model: IModel
) : BasePresenter<IView, IModel>(view, model), IPresenter {
    override fun loadAdverts() {
        // Without a context the method returns with no request made.
        val context = mContext ?: return
        mModel?.loadAdverts()
            ?.compose<BaseBeanList<AdverResponseBean>>(RxHttpReponseCompat.compatResultWithList(
                context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<BaseBeanList<AdverResponseBean>>(context,
                mView!!) {
                // listBean.data goes to the view unchanged.
                override fun onNext(listBean: BaseBeanList<AdverResponseBean>) {
                    mView?.showAdverts(listBean.data)
                }
            }
                .setShowProgress(false))
    }

    /**
     * Parameters arrive as offset, pageLimit but are passed to the model as pageLimit, offset.
     */
    override fun loadTimeLine(offset: String?,
                                   pageLimit: Int
    ) {
        val context = mContext ?: return
    mModel?.loadTimeLine(pageLimit, offset)
        ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
        ?.subscribe(object : ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(context,
        mView!!) {
            override fun onNext(listBean: BaseBeanList<TimeLineResponseBean>) {
                // A null or empty offset marks the first page and passes true; any other offset,
                // such as "abc", passes false.
                mView?.showImgTxtListRefresh(TextUtils.isEmpty(offset), listBean.data)
            }
        })
    }
}
