/*
 * Defines loading a timeline from a TblCrossForm. The presenter takes a refresh flag with the
 * form, the model turns the form into an observable list response, and the view gets the flag with
 * a possibly null list.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface TblCrossTimelineContract {
    interface IModel {
        fun requestTblCrossTimeline(tblObj: TblCrossForm): Observable<BaseBeanList<TimeLineResponseBean>>
    }

    interface IView : BaseView {
        fun showTblCrossTimeline(isRefresh: Boolean, timeLineBeanList: List<TimeLineResponseBean>?)
    }

    interface IPresenter {
        fun loadTblCrossTimeline(isRefresh: Boolean, tblObj: TblCrossForm)
    }
}
