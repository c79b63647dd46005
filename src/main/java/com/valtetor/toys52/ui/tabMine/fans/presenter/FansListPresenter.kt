/*
 * Loads one page of a user's fans. The model's Observable passes through the list-result
 * transformer bound to the activity, and the page's data list reaches the view through showFans.
 */
package com.valtetor.toys52.ui.tabMine.fans.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FansResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.fans.contract.FansListContract

class FansListPresenter(view: FansListContract.IView, model: FansListContract.IModel) :
    BasePresenter<FansListContract.IView, FansListContract.IModel>(
        view, model), FansListContract.IPresenter {

  override fun getFans(page: Int, pageSize: Int, uId: Int) {
    val context = mContext
    // With no context or model, the call is a silent no-op.
    if (context != null && mModel != null) {
      mModel!!.fetchFans(page, pageSize, uId)
          .compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
          .subscribe(
              object : ProgressSubcriber<BaseBeanList<FansResponseBean>>(context, mView!!) {
                override fun onNext(beanList: BaseBeanList<FansResponseBean>) {
                  // The view is re-read at delivery time and skipped if it has become null.
                  this@FansListPresenter.mView?.showFans(beanList.data)
                }
              })
    }
  }

}
