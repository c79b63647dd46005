/*
 * Loads recommended-goods pages for the view through the model and passes results through
 * compatResultWithList. It has the same preconditions as the follow presenter: mContext must be a
 * BaseActivity and mView must be non-null.
 */
package com.valtetor.toys52.ui.tabDynamic.view.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabDynamic.view.contract.RecomdGoodContract.IModel
import com.valtetor.toys52.ui.tabDynamic.view.contract.RecomdGoodContract.IPresenter
import com.valtetor.toys52.ui.tabDynamic.view.contract.RecomdGoodContract.IView

class RecomdGoodPresenter(view: IView,
                          model: IModel
) : BasePresenter<IView, IModel>(view, model), IPresenter {
    override fun loadRecommend(offset: Int,
                                  pageLimit: Int
    ) {
        // If there is no context, no request is made and the view gets nothing.
        val context = mContext ?: return
        mModel?.loadRecommend(offset, pageLimit)
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(context,
                mView!!) {
                override fun onNext(listBean: BaseBeanList<TimeLineResponseBean>) {
                    // Offset 0 marks the first page, so the flag is true; offset 20 gives false.
                    mView?.showImgTxtListRefresh(offset == 0, listBean.data)
                }
            })
    }
}
