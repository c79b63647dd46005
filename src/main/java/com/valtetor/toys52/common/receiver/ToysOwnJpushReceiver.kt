/*
 * Receives JPush broadcast intents directly and dispatches on the action string. Registration,
 * custom message, notification received, rich push callback and connection change actions are only
 * logged. A notification opened action reads a uri from the extras JSON and asks DIntent to open
 * it. Each call first logs a dump of all extras built by dumpBundle. The whole handler sits in a
 * try with an empty catch, so a missing extras bundle or a null value behind a !! ends processing
 * with no further log line.
 */
package com.valtetor.toys52.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.TLog
import org.json.JSONException
import org.json.JSONObject

class ToysOwnJpushReceiver : BroadcastReceiver() {

    val tag: String = "GachaOwnJpushReceiver"


    override fun onReceive(context: Context?, intent: Intent?) {
        TLog.d("GachaJPushReceiver","GachaOwnJpushReceiver -> intent= ")
        try {
            val bundle = intent?.extras
            val appExtras = intent?.data

            // With no extras, bundle!! throws here, before any action branch runs.
            TLog.d(tag,
                "[MyReceiver] onReceive - " + intent?.action + ", extras: " + dumpBundle(
                    bundle!!
                )
            )
            if ("cn.jpush.android.intent.REGISTRATION" == intent?.action) {
                val regId = bundle.getString("cn.jpush.android.REGISTRATION_ID")
                // A null registration id makes regId!! throw, so this line is skipped.
                TLog.d(tag, "[MyReceiver] 接收Registration Id : " + regId!!)
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent?.action) {
                TLog.d(tag,
                    "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE")!!
                )
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent?.action) {
                TLog.d(tag, "[MyReceiver] 接收到推送下来的通知")
                val notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID")
                TLog.d(tag, "[MyReceiver] 接收到推送下来的通知的ID: $notificationId")
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent?.action) {

                TLog.d(tag, "[MyReceiver] 用户点击打开了通知")

                var routerUrl: String? = null
                // If EXTRA is absent or is not valid JSON, the failure is swallowed here and
                // routerUrl stays null. If the JSON has no uri key, optString yields an empty
                // string. Either value is still passed to DIntent.
                runCatching {
                    val jsonObject = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                    routerUrl = jsonObject.optString("uri")
                }
                DIntent.showRouterActivity(context, routerUrl)
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" == intent?.action) {
                TLog.d(tag,
                    "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA")!!
                )
            } else if ("cn.jpush.android.intent.CONNECTION" == intent?.action) {
                // Reads the flag from the intent rather than the bundle, defaulting to false when
                // it is absent.
                val connected = intent!!.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
                TLog.w(tag, "[MyReceiver]" + intent.action + " connected state change to " + connected)
            } else {
                TLog.d(tag, "[MyReceiver] Unhandled intent - " + intent?.action!!)
            }
        } catch (throwable: Exception) {
        }

    }

    // 打印所有的 intent extra 数据
    private fun dumpBundle(bundle: Bundle): String {
        val sb = java.lang.StringBuilder()
        // NOTIFICATION_ID and CONNECTION_CHANGE use typed getters and EXTRA is expanded field by
        // field. All other keys use the generic bundle lookup.
        for (key in bundle.keySet()) {
            when {
                key == "cn.jpush.android.NOTIFICATION_ID" -> sb.append("\nkey:" + key + ", value:" + bundle.getInt(key))
                key == "cn.jpush.android.CONNECTION_CHANGE" -> sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key))
                key == "cn.jpush.android.EXTRA" -> {
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        TLog.i(tag, "This message has no Extra data")
                        // Moves on to the next bundle key, so an empty EXTRA adds nothing to the
                        // dump.
                        continue
                    }
                    try {
                        val json = JSONObject(bundle.getString("cn.jpush.android.EXTRA"))
                        val it = json.keys()
                        while (it.hasNext()) {
                            val myKey = it.next()
                            // For EXTRA {"uri":"a","id":"3"} this appends two lines, one of them
                            // key:cn.jpush.android.EXTRA, value: [uri - a].
                            sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]")
                        }
                    } catch (e: JSONException) {
                        // Invalid EXTRA JSON fails in the constructor, so only this error is
                        // logged and no line is added for that key.
                        TLog.e(tag, "Get message extra JSON error!")
                    }

                }
                else -> sb.append("\nkey:" + key + ", value:" + bundle[key])
            }
        }
        return sb.toString()
    }


}
