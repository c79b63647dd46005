package com.valtetor.toys52.ui.widgets

import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

/**
 * The loading dialog: a message shown while a request runs.
 */
class ReminderDialog : BaseDialogFragment() {
    private var message: String? = null

    val isShowing: Boolean
        get() = isAdded && dialog?.isShowing == true

    fun setMessage(message: String) {
        this.message = message
    }

    fun showDialog(activity: BaseActivity) {
        showInActivity(activity)
    }

    override fun getLayoutId(): Int = R.layout.dialog_reminder

    override fun initView() {
        contentView.findViewById<TextView>(R.id.tv_reminder_message).text = message
    }

    override fun isDismissOnContentClick(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false
}
