/*
 * Declares the discover tab's MVP contract. The model returns Rx observables for the recommended
 * timeline, the header and the hot search keywords. The presenter subscribes to them, and the view
 * receives the unwrapped results. The timeline and header model calls may return null, while the
 * hot-keyword call never does.
 */
package com.valtetor.toys52.ui.tabFind.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface TabFindContract {
    interface IModel {
        //热门时间线
        fun requestRecommendTimeLine(
            offset: Int,
            limit: Int
        ): Observable<BaseBeanList<TimeLineResponseBean>>?

        //tab发现头部信息
        fun getFindHeaderData(): Observable<BaseBean<FindHeaderResponseBean>>?

        //热搜
        fun getHotSearchKeywords(): Observable<BaseBeanList<String>>
    }

    interface IView : BaseView {
        /**
         * The list comes from the response wrapper's data and may be null.
         */
        fun showRecommendTimeLine(dataList: List<TimeLineResponseBean>?)
        fun showFindHeader(headerBean: FindHeaderResponseBean)
        fun showHotSearchKeywords(dataList: List<String>?)
    }

    interface IPresenter {
        fun loadRecommendTimeLine(offset: Int, limit: Int)
        fun getFindHeaderData()
        fun getHotSearchKeywords()
    }
}
