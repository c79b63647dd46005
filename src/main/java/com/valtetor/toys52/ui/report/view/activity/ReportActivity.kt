/*
 * Collects a reason and an optional note for one reported object and sends them through
 * ReportPresenter. The object's id and type arrive as intent extras and are sent as they are. The
 * reason is chosen in a dialog and shown on screen, and the title bar's right button submits. A
 * reported success shows a toast and closes the screen.
 */
package com.valtetor.toys52.ui.report.view.activity

import android.os.Bundle
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ReportType
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.report.contract.ReportContract
import com.valtetor.toys52.ui.report.model.ReportModel
import com.valtetor.toys52.ui.report.presenter.ReportPresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.ReportReasonDlgFragment

import kotlinx.android.synthetic.main.activity_report.*

/**
 * 举报: the reported object comes as REPORT_DETAIL_ID / REPORT_DETAIL_TYPE (a post's detail type, or 6
 * for a user); the reason is picked in ReportReasonDlgFragment, a note is optional.
 */
class ReportActivity : BaseActivity(), ReportContract.IView {

    private var reportPresenter: ReportPresenter? = null

    // Both values are read once in initViews and never changed afterwards.
    private var detailId: Int = 0
    private var detailType: Int = 0
    // Null until a reason is picked; submitting without one only shows a prompt.
    private var reportType: ReportType? = null

    override fun getLayoutId(): Int = R.layout.activity_report

    override fun initViews(savedInstanceState: Bundle?) {
        // Missing extras (null ids from the caller) count as 0.
        detailId = intent.getIntExtra(Constants.IntentName.REPORT_DETAIL_ID, 0)
        detailType = intent.getIntExtra(Constants.IntentName.REPORT_DETAIL_TYPE, 0)

        common_title_bar.setTitleText(getString(R.string.report))
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setRightText(getString(R.string.report_submit))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@ReportActivity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submit()
            }
        })
        rl_report_reason.setOnClickListener { showReasonDialog() }

        reportPresenter = ReportPresenter(this, ReportModel())
    }

    private fun showReasonDialog() {
        // A new dialog is made on each tap; picking a reason replaces any earlier choice and its
        // shown text.
        val dialog = ReportReasonDlgFragment()
        dialog.reasonCallback = { type ->
            reportType = type
            tv_report_reason.text = type.getResultStr(this)
        }
        dialog.show(supportFragmentManager)
    }

    private fun submit() {
        val type = reportType
        if (type == null) {
            ToastUtil.showShortToast(getString(R.string.report_select_reason))
            return
        }
        // The reason is sent as the type's display string from getResultStr, not as an enum value;
        // the note is trimmed and may be empty.
        reportPresenter?.report(detailId, detailType, type.getResultStr(this), et_report_content.text.toString().trim())
    }

    // Called only from the presenter's onNext, so a failed request leaves the screen open for
    // another submit.
    override fun onReported() {
        ToastUtil.showShortToast(getString(R.string.report_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }
}
