/*
 * Shows the user agreement text with clickable links and asks the user to agree or decline. The
 * answer goes to OnUserAgreeSpanClickListener, which withListener sets in chained style before the
 * dialog is shown. initView fills the text from DataCenter and wires the two buttons. Neither
 * touches outside the dialog nor taps on its content close it.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class UserAgreeDlgFragment: BaseDialogFragment() {

    var listener: OnUserAgreeSpanClickListener?= null

    fun withListener(listener: OnUserAgreeSpanClickListener): UserAgreeDlgFragment{
        this.listener = listener
        return this
    }

    override fun getBackgroundRes(): Int? {
        return R.color.half_transparent
    }

    override fun initView() {
        contentView.findViewById<TextView>(R.id.tvContent)
            .also { tv ->
                tv.movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight hides the tint that LinkMovementMethod draws over a
                // pressed link span.
                tv.highlightColor = resources.getColor(android.R.color.transparent)
                // If there is no context, the text is set to null.
                tv.text = context?.let {
                    DataCenter.getInstance().buildUserAgreementText(
                        it
                    )
                }
            }

        // Declining does not dismiss the dialog. The listener decides what happens next.
        contentView.findViewById<TextView>(R.id.tv_dont_agree)
            .setOnClickListener { listener?.onDisagree() }

        contentView.findViewById<TextView>(R.id.tv_agree)
            .setOnClickListener {
                // The dialog is dismissed before onAgree runs, so the listener sees it already
                // closing.
                dismiss()
                listener?.onAgree()
            }
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.half_transparent
    }

    override fun getLayoutId(): Int {
        return R.layout.user_agree_dlg_layout
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isDismissOnContentClick(): Boolean {
        return false
    }

    interface OnUserAgreeSpanClickListener{
        fun onAgree()
        fun onDisagree()
    }
}
