/*
 * Declares the bill list's three roles: a model returning one page of bills as an Observable, a
 * presenter that loads a page by offset and limit, and a view that shows it.
 */
package com.valtetor.toys52.ui.tabMine.bill.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.BillResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

//发票列表契约类
interface BillListContract {
    interface IModel {
        fun fetchBillList(offset: Int, limit: Int): Observable<BaseBeanList<BillResponseBean>>
    }

    interface IView : BaseView {
        /**
         * The list may be null, since the presenter passes the response's data field straight
         * through.
         */
        fun showBillList(beanList: List<BillResponseBean>?)
    }

    interface IPresenter {
        fun loadBillList(offset: Int, limit: Int)
    }
}
