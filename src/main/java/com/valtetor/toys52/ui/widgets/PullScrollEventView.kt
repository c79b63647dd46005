/*
 * Relays pull gestures from PullScrollView to a RefreshEventListener. Refresh passes straight
 * through, while load-more turns are throttled by time.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class PullScrollEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullScrollView(context, attrs, defStyleAttr) {
    /**
     * Time of the most recent turn. Because it starts at 0, the first turn passes whenever the
     * current time exceeds the timeout.
     */
    private var lastTurnTime: Long = 0
    var mRefreshEventListener: RefreshEventListener? = null

    override fun setHeader(view: View) {
        super.setHeader(view)
    }

    init {
        setOnTurnListener(object : PullScrollView.OnTurnListener {
            override fun onTurn() {
                val currentTime = TimeUtils.currentTimeInLong
                if (currentTime - lastTurnTime > Constants.PULL_SCROLL_VIEW_REFRESH_TIME_OUT) {
                    mRefreshEventListener?.onLoadMore()
                }
                // This is updated even when load-more was suppressed, so a run of turns that are
                // each closer than the timeout keeps being dropped.
                lastTurnTime = currentTime
            }

            override fun onRefresh() {
                mRefreshEventListener?.onRefresh()
            }

        })
    }


}
