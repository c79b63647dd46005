/*
 * Changes how a window's soft keyboard affects the content, for example by resizing it or panning
 * it.
 */
package com.valtetor.toys52.common.utils

import android.app.Activity

object InputMethodUtils {

    /**
     * 切换窗口的软键盘模式，例如 SOFT_INPUT_ADJUST_RESIZE / SOFT_INPUT_ADJUST_PAN；
     * 模式未变或页面正在关闭时不做处理
     */
    fun updateSoftInputMethod(activity: Activity, softInputMode: Int) {
        if (activity.isFinishing) return
        val params = activity.window.attributes
        if (params.softInputMode != softInputMode) {
            params.softInputMode = softInputMode
            // Assigning the attributes back makes the window apply the change. Editing params
            // alone changes nothing on screen.
            activity.window.attributes = params
        }
    }
}
