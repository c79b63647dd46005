/*
 * Declares the report flow: the presenter starts a report, the model returns its request stream,
 * and the view is told when it succeeds.
 */
package com.valtetor.toys52.ui.report.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

/**
 * 举报内容或用户; success carries no payload.
 */
interface ReportContract {
    interface IView : BaseView {
        //举报提交成功
        fun onReported()
    }

    interface IPresenter {
        fun report(objId: Int, objType: Int, reason: String, content: String)
    }

    interface IModel {
        fun report(objId: Int, objType: Int, reason: String, content: String): Observable<BaseBeanNoData>
    }
}
