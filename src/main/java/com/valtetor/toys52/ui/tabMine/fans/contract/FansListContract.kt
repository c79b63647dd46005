/*
 * Same three-role split for a user's fans list: getFans asks fetchFans for one page as an
 * Observable, and that page's list goes to showFans.
 */
package com.valtetor.toys52.ui.tabMine.fans.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FansResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface FansListContract {
  interface IModel {

    /**
     * 获取粉丝列表
     */
    fun fetchFans(page: Int, pageSize: Int, uId: Int): Observable<BaseBeanList<FansResponseBean>>
  }

  interface IView : BaseView {

    /**
     * A null list can arrive, since the response's data field is forwarded as is.
     */
    fun showFans(beanList: List<FansResponseBean>?)
  }

  interface IPresenter {
    fun getFans(page: Int, pageSize: Int, uId: Int)
  }
}
