/*
 * Shows a list of report reasons and hands the one the user taps back to the caller. initView
 * binds the close icon to a plain dismiss and each of the nine reason views to one ReportType.
 * Every reason tap goes through onReasonSelected, which passes the type to reasonCallback and then
 * closes the dialog. The callback must be set before the user taps to receive the choice.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ReportType
import com.valtetor.toys52.common.ext.findView
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class ReportReasonDlgFragment: BaseDialogFragment() {

    /**
     * Set by the caller. If it is still null, a selection is dropped but the dialog still closes.
     */
    var reasonCallback: ((ReportType)->Unit)?= null

    override fun initView() {

        // Closing with the icon never calls reasonCallback, so the caller gets no event when the
        // user cancels.
        contentView.findView(R.id.iv_close)
            .setOnClickListener { dismiss() }

        contentView.findView(R.id.tv_other)
            .setOnClickListener {
                onReasonSelected(ReportType.OTHER)
            }

        contentView.findView(R.id.tv_copy)
            .setOnClickListener {
                onReasonSelected(ReportType.COPY)
            }

        contentView.findView(R.id.tv_molest)
            .setOnClickListener {
                onReasonSelected(ReportType.MOLEST)
            }

        contentView.findView(R.id.tv_personal_attack)
            .setOnClickListener {
                onReasonSelected(ReportType.PERSONAL_ATTACK)
            }

        contentView.findView(R.id.tv_illegal_crime)
            .setOnClickListener {
                onReasonSelected(ReportType.ILLEGAL)
            }

        contentView.findView(R.id.tv_porn)
            .setOnClickListener {
                onReasonSelected(ReportType.PORN)
            }

        contentView.findView(R.id.tv_cheat)
            .setOnClickListener {
                onReasonSelected(ReportType.CHEAT)
            }

        contentView.findView(R.id.tv_false_info)
            .setOnClickListener {
                onReasonSelected(ReportType.FALSE_INFO)
            }

        contentView.findView(R.id.tv_adver_info)
            .setOnClickListener {
                onReasonSelected(ReportType.ADVER)
            }
    }

    /**
     * All nine reason views share this method: one callback with the chosen type, then dismiss.
     */
    private fun onReasonSelected(type: ReportType) {
        reasonCallback?.invoke(type)
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_report_reason
    }
}
