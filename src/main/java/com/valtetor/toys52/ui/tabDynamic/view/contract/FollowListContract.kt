/*
 * Declares the model, view and presenter roles for a timeline feed with an advert header. The
 * presenter pulls Observables from the model and passes the results to the view.
 */
package com.valtetor.toys52.ui.tabDynamic.view.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.common.contract.ImgTxtContract
import io.reactivex.Observable

interface FollowListContract {
    interface IModel {
        // 加载广告
        fun loadAdverts(): Observable<BaseBeanList<AdverResponseBean>>

        // 加载时间线数据
        fun loadTimeLine(count: Int, offset: String?): Observable<BaseBeanList<TimeLineResponseBean>>?
    }

    interface IView: ImgTxtContract.IView {
        // 请求广告成功
        fun showAdverts(beanList: List<AdverResponseBean>?)
    }

    interface IPresenter {
        // 加载广告
        fun loadAdverts()
        // 加载时间线
        fun loadTimeLine(offset: String?, pageLimit: Int)
    }
}
