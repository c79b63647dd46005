/*
 * Loads one page of topic or collection fans. The model's Observable passes through the
 * list-result transformer bound to the activity, and the page's data list is forwarded to the
 * view.
 */
package com.valtetor.toys52.ui.tabMine.fans.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.enumtype.FansType
import com.valtetor.toys52.bean.responsebean.DetailFansResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.fans.contract.DetailFansContract

class DetailFansPresenter(view: DetailFansContract.IView,
                          model: DetailFansContract.IModel) :
    BasePresenter<DetailFansContract.IView, DetailFansContract.IModel>(view, model),
    DetailFansContract.IPresenter {

  override fun getDetailFans(page: Int,
                             pageSize: Int,
                             fansType: FansType,
                             fansId: Int) {
    val context = mContext
    // If there is no context or no model, no request is made and showDetailFans is never called.
    if (context != null && mModel != null) {
      mModel!!.fetchDetailFans(page, pageSize, fansType, fansId)
          .compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
          .subscribe(object :
              ProgressSubcriber<BaseBeanList<DetailFansResponseBean>>(context, mView!!) {
            override fun onNext(beanList: BaseBeanList<DetailFansResponseBean>) {
              // mView is read again with ?. because this runs later, when the response arrives,
              // and a cleared view is then skipped. beanList.data may be null and is passed on as
              // is.
              this@DetailFansPresenter.mView?.showDetailFans(beanList.data)
            }
          })
    }
  }

}
