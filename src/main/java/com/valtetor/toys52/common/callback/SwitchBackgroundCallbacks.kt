/*
 * Counts started minus stopped activities to tell when the app comes to the foreground or goes to
 * the background. The count rises in onActivityStarted and falls in onActivityStopped, and the
 * other callbacks do nothing. An upgrade check runs only when the count goes from 0 to 1 and the
 * started activity is MainActivity.
 */
package com.valtetor.toys52.common.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.UpdateUtils
import com.valtetor.toys52.ui.main.view.activity.MainActivity

class SwitchBackgroundCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop; 0 means nothing is visible, so the app is
     * in the background.
     */
    var activityCount = 0

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        TLog.e("ToysApplication", "activity = $activity and count = $activityCount")
    }

    override fun onActivityStarted(activity: Activity?) {
        activityCount++
        TLog.e("ToysApplication", "onActivityStarted $activity")
        if (activityCount > 0) {
            TLog.e("ToysApplication", "切入前台 app_count = $activityCount,activity = $activity")
            if (activity != null) {
                // Matches on simple class name only; count 1 means this start brought the app from
                // zero visible activities, such as at launch or on returning with MainActivity on
                // top.
                if (activity.javaClass.simpleName == MainActivity::class.java.simpleName && activityCount == 1) {
                    // 检查版本更新
                    UpdateUtils.checkUpgrade()
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
        activityCount--
        TLog.e("ToysApplication", "onActivityStopped $activity")

        // Reaching 0 means the last visible activity has stopped.
        if (activityCount == 0) {
            TLog.e("ToysApplication", "切入后台")

        }

    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
