/*
 * Handles JPush callbacks, logging arrivals and turning a tapped notification into in-app
 * navigation. When a notification is opened, its extras JSON is parsed into NotifyMsgBean. A
 * non-null uri from it is handed to RouterUtils, and parse or routing failures are only logged.
 */
package com.valtetor.toys52.common.receiver

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.valtetor.toys52.bean.local.message.NotifyMsgBean
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.router.RouterUtils

class ToysJPushReceiver : JPushMessageReceiver() {
    /**
     * The fully qualified class name, used as the log tag for the messages here.
     */
    val tag = ToysJPushReceiver::class.java.name

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        // The parent handler runs only when the intent carries a data URI. Otherwise the click is
        // only logged.
        if (intent?.data != null) {
            super.onMultiActionClicked(context, intent)
        }
        TLog.d(tag, "onMultiActionClicked -> intent= ")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        TLog.d(tag, "onNotifyMessageArrived -> intent= ")
        super.onNotifyMessageArrived(context, message)
    }

    //点击通知栏消息
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {

        // The parent handling runs before the routing below, whether or not the extras hold a uri.
        super.onNotifyMessageOpened(context, message)
        TLog.d(tag, "DmJPushReceiver onNotifyMessageOpened notificationContent=${message?.notificationContent}")
        kotlin.runCatching {
            // Gson returns null for null extras, so a missing payload skips routing. Malformed
            // JSON throws and is caught by onFailure, as is any exception from RouterUtils.
            val msgBean = Gson().fromJson(message?.notificationExtras, NotifyMsgBean::class.java)
            msgBean?.let { bean ->
                TLog.d(tag, "DmJPushReceiver onNotifyMessageOpened uri=${bean.uri}")
                bean.uri?.let { uri ->
                    RouterUtils.startActivity(context, uri)
                }
            }

        }.onFailure {
            TLog.d(tag, "DmJPushReceiver onNotifyMessageOpened onFailure throwable msg = ${it.message}")
        }
    }
}
