/*
 * Builds and posts a single "new messages" notification that opens MainActivity when tapped. On
 * Android 8.0 and later, postNotification first creates a channel group and a channel with the
 * caller's id, then binds the builder to that channel; the channel must exist before the
 * notification is posted. A null NotificationManager makes the channel setup and the post silently
 * do nothing.
 */
package com.valtetor.toys52.common.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.valtetor.toys52.R
import com.valtetor.toys52.ui.main.view.activity.MainActivity

object NotificationUtils {
    // 创建通知通道
    /**
     * create channel id
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createChannelId(notifyManager: NotificationManager?, channelId: String) {
        // The group id "group_second" is fixed, and the channel below is attached to it by that
        // same string, so the two must change together.
        val notificationChannelGroup =
            NotificationChannelGroup("group_second", "通知渠道组2")
        notifyManager?.createNotificationChannelGroup(notificationChannelGroup)

        // id可以通过channel.getId()获得
        // name是通道名，如通讯组2，并可以在手机设置的APP通知管理中看到，为了更有意义，最好填写中文
        val channel = NotificationChannel(channelId, "通知渠道2", NotificationManager.IMPORTANCE_DEFAULT)
        channel.setLightColor(Color.GREEN)
        channel.lockscreenVisibility = 0
        // 指定通道所属的分组ID，要和上面创建的group对应
        channel.group = "group_second"
        notifyManager?.createNotificationChannel(channel)
    }

    /**
     * 推送信息
     */
    fun postNotification(
        context: Context?,
        notifyManager: NotificationManager?,
        msgCount: Int,
        channelIdStr: String
    ) {
        val builder = Notification.Builder(context)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, updating
        // it rather than creating another.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent) // Intent
        builder.setSmallIcon(R.mipmap.icon_logo) // 设置小图标
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context?.getResources(),
                R.mipmap.icon_logo
            )
        )
        builder.setContentTitle("您有新消息") // 设置通知栏标题
        builder.setContentText("您有" + msgCount + "条新消息") // 设置通知栏显示内容
        builder.setWhen(System.currentTimeMillis()) // 设置通知时间
        builder.setTicker("您有一条新消息") // 通知首次出现在通知栏，带上升动画效果的
        // The flags assignment after build() overwrites every flag the builder set, including the
        // ongoing flag set here, and leaves only FLAG_AUTO_CANCEL, so tapping dismisses the
        // notification.
        builder.setOngoing(true)

        /**大于8.0 创建通知的渠道  */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelId(notifyManager, channelIdStr)
            builder.setChannelId(channelIdStr)
        }
        val notification = builder.build() // 获取通知
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // The fixed id 0 makes each post replace the previous notification, which leaves one entry
        // holding the latest msgCount.
        notifyManager?.notify(0, notification)
    }
}
