/*
 * Sends a report through the model and tells the view when the composed stream emits a result;
 * progress display is left to ProgressSubcriber.
 */
package com.valtetor.toys52.ui.report.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.report.contract.ReportContract

class ReportPresenter(view: ReportContract.IView, model: ReportContract.IModel) :
        BasePresenter<ReportContract.IView, ReportContract.IModel>(view, model), ReportContract.IPresenter {

    /**
     * Sends nothing while context is null; the cast assumes the context is a BaseActivity.
     */
    override fun report(objId: Int, objType: Int, reason: String, content: String) {
        context?.let {
            model?.report(objId, objType, reason, content)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                        override fun onNext(t: Any) {
                            this@ReportPresenter.view?.onReported()
                        }
                    })
        }
    }
}
