/*
 * Two-choice dialog that asks whether joining a group needs verification. Each choice reports to
 * an optional listener and then closes the dialog. The listener can be set before showing, either
 * through the setter or the chaining with-method. It is read when a row is clicked, so replacing
 * it while the dialog is open takes effect.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class GroupCreateJoinDlgFragment : BaseDialogFragment() {
    private var onJoinDlgViewClickListener: OnJoinDlgViewClickListener? = null

    interface OnJoinDlgViewClickListener {
        fun onOpenJoin()
        fun onNotOpenJoin()
    }

    fun getOnJoinDlgViewClickListener(): OnJoinDlgViewClickListener? {
        return onJoinDlgViewClickListener
    }

    fun setOnJoinDlgViewClickListener(onJoinDlgViewClickListener: OnJoinDlgViewClickListener?) {
        this.onJoinDlgViewClickListener = onJoinDlgViewClickListener
    }

    /**
     * Returns this, so creating the dialog and attaching the listener can be done in one
     * expression.
     */
    fun withOnJoinDlgViewClickListener(joinDlgViewClickListener: OnJoinDlgViewClickListener): GroupCreateJoinDlgFragment {
        this.onJoinDlgViewClickListener = joinDlgViewClickListener
        return this
    }

    override fun initView() {
        //开启加入验证
        contentView.findViewById<View>(R.id.tv_open_join).setOnClickListener {
            if (onJoinDlgViewClickListener != null) {
                onJoinDlgViewClickListener!!.onOpenJoin()
            }
            // Dismisses whether or not a listener is set, so with no listener a click just closes
            // the dialog.
            dismiss()
        }
        //未开启
        contentView.findViewById<View>(R.id.tv_not_open_join).setOnClickListener {
            if (onJoinDlgViewClickListener != null) {
                onJoinDlgViewClickListener!!.onNotOpenJoin()
            }
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_is_join
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
