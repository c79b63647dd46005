/*
 * Declares the view, model and presenter roles for loading one page of fans of a topic or
 * collection. The presenter gets an Observable page from the model and hands that page's list to
 * the view.
 */
package com.valtetor.toys52.ui.tabMine.fans.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.enumtype.FansType
import com.valtetor.toys52.bean.responsebean.DetailFansResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface DetailFansContract {
  interface IModel {

    /**
     * 获取话题收藏粉丝列表
     */
    fun fetchDetailFans(page: Int, pageSize: Int, fansType: FansType, id: Int): Observable<BaseBeanList<DetailFansResponseBean>>
  }

  interface IView : BaseView {

    /**
     * The list is nullable, and the presenter passes the response's data field to it unchanged.
     */
    fun showDetailFans(beanList: List<DetailFansResponseBean>?)
  }

  interface IPresenter {
    fun getDetailFans(page: Int, pageSize: Int, fansType: FansType, fansId: Int)
  }
}
