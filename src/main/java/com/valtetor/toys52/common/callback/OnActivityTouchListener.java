/*
 * Callback for an activity to pass each dispatched touch event to an interested listener.
 */
package com.valtetor.toys52.common.callback;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    /**
     * 处理分发的触摸事件
     *
     * @param ev
     */
    void dispatchTouch(MotionEvent ev);
}
