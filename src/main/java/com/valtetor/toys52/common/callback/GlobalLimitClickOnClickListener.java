/*
 * Wraps a click listener so repeated clicks inside a set interval are dropped. The last accepted
 * click time is static, so one accepted click blocks every wrapped listener in the app until the
 * interval has passed.
 */
package com.valtetor.toys52.common.callback;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 防抖动OnClickListener
 */
public class GlobalLimitClickOnClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click always gets through.
     */
    private static long lastClickTime = 0l;
    private long intervalMillis;
    private OnClickListener clickListener;

    public GlobalLimitClickOnClickListener(OnClickListener clickListener, long intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // With intervalMillis 500 and the last accepted click at 1000, a click at 1400 gives 400,
        // which is blocked, while one at 1501 gives 501, which goes through.
        if (System.currentTimeMillis() - lastClickTime <= intervalMillis) {
            return;
        }
        clickListener.onClick(v);
        // Recorded after the delegate returns, so the blocking window starts when the handler
        // finishes and includes its run time.
        lastClickTime = System.currentTimeMillis();
    }
}
