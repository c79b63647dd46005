/*
 * Loads one page of bills through the model and passes the response through a compatibility
 * transformer bound to the hosting activity. It then hands that page's data to the view. A
 * progress subscriber built from the same activity and view receives the result.
 */
package com.valtetor.toys52.ui.tabMine.bill.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.BillResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.bill.contract.BillListContract

class BillListPresenter(view: BillListContract.IView, model: BillListContract.IModel)
    : BasePresenter<BillListContract.IView, BillListContract.IModel >(view, model), BillListContract.IPresenter{

    override fun loadBillList(offset: Int, limit: Int) {
        // Nothing is requested while the presenter has no context. The context is cast to
        // BaseActivity, so anything else throws ClassCastException.
        context?.let {
            model?.fetchBillList(offset, limit)
                    ?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<BillResponseBean>>(it, view!!) {
                        override fun onNext(bean: BaseBeanList<BillResponseBean>) {
                            this@BillListPresenter.view?.showBillList(bean.data)
                        }
                    })
        }
    }

}
