/*
 * Shows AlertView confirmation dialogs and reports the outcome through UnFollowConfirmListener.
 * The current dialog is kept in alertView so the shared OnItemClickListener can dismiss it.
 * Callers set unFollowConfirmListener before calling unFollowReminder, which either opens the
 * unfollow dialog or calls onFollow at once. deleteReminder uses the same click listener, so
 * picking item 0 there also fires onUnFollowConfirm when a listener is set.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.text.TextUtils

import com.bigkoo.alertview.AlertView
import com.valtetor.toys52.R

/**
 * 评论提示弹框
 * 二次确认提示弹框
 */

class ReminderUtils(protected var context: Context) {
    private val TAG = ReminderUtils::class.java.simpleName
    private var alertView: AlertView? = null
    private var type: String? = null
    fun deleteReminder(reminderContent: String, cancel: String, confirm: String) {
        alertView = AlertView(
                context.getString(R.string.reminder), reminderContent, cancel,
                arrayOf(confirm),
                null, context, AlertView.Style.Alert, OnItemClickListener()
        ).setCancelable(false)
        alertView!!.show()
    }

    /**
     * The optional type text is appended to the unfollow message when it is neither null nor
     * empty.
     */
    constructor(context: Context, type: String) : this(context) {
        this.type = type
    }

    interface UnFollowConfirmListener {
        fun onFollow()

        fun onUnFollowConfirm()
    }

    var unFollowConfirmListener: UnFollowConfirmListener? = null
    /**
     * 如果是取消关注，弹框确认，点击确定后回调 onUnFollowConfirm
     * 如果是关注，直接回调 onFollow
     * */
    fun unFollowReminder(path: String) {
        if (TextUtils.equals(path, Constants.STATUS.UNFOLLOW)) {
            alertView = AlertView(context.getString(R.string.reminder), context.getString(R.string.unfollow_sm) + if (type != null && type != "") type else "",
                    context.getString(R.string.cancel),
                    arrayOf(context.getString(R.string.confirm)),
                    null, context, AlertView.Style.Alert, OnItemClickListener()
            ).setCancelable(false)
            alertView!!.show()
        } else { //直接回调
            unFollowConfirmListener?.onFollow()
        }
    }

    inner class OnItemClickListener : com.bigkoo.alertview.OnItemClickListener {
        override fun onItemClick(o: Any, position: Int) {
            TLog.e(TAG, "onItemClick position : $position")
            if (alertView != null) {
                // The dialog is dismissed before the callback runs, so it is closed whatever the
                // listener then does.
                if (alertView!!.isShowing()) {
                    alertView!!.dismiss()
                }
            }
            // Position 0 is the only item that triggers the callback; any other position just
            // closes the dialog.
            if (position == 0 && unFollowConfirmListener != null) {
                unFollowConfirmListener!!.onUnFollowConfirm()
            }
        }
    }
}
