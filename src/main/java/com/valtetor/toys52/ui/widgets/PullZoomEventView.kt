/*
 * Relays PullZoomView's refresh and turn callbacks to a RefreshEventListener. Load-more is
 * throttled with the same timeout rule as PullScrollEventView.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class PullZoomEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullZoomView(context, attrs, defStyleAttr) {
    private var lastTurnTime: Long = 0
    /**
     * Optional. While it is null, both callbacks do nothing.
     */
    var mRefreshEventListener: RefreshEventListener? = null

    init {
        setOnPullZoomListener(object : PullZoomView.OnPullZoomListener {
            override fun onRefresh() {
                mRefreshEventListener?.onRefresh()
            }
        })
        setMOnTurnListener(object : PullZoomView.OnTurnListener {
            override fun onTurn() {
                val currentTime = TimeUtils.currentTimeInLong
                // Load-more fires only if more than the timeout has passed since the previous
                // turn, whether that turn fired or not. A gap exactly equal to the timeout is
                // still dropped.
                if (currentTime - lastTurnTime > Constants.PULL_SCROLL_VIEW_REFRESH_TIME_OUT) {
                    mRefreshEventListener?.onLoadMore()
                }
                lastTurnTime = currentTime
            }
        })
    }
}
