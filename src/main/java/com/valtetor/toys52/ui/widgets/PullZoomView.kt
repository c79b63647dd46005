package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valtetor.toys52.R

/**
 * 下拉放大头图的 ScrollView：头图是其中 tag 为 "zoom" 的 View，没有时是 id 为 iv_header 的 View。
 * 在顶部下拉时头图变高（centerCrop 的图片随之放大），松手弹回；
 * 下拉到位松手回调 [OnPullZoomListener.onRefresh]，滚动到底部回调 [OnTurnListener.onTurn]，
 * 每次滚动回调 [OnScrollListener.onScrollChanged]。
 */
open class PullZoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PullScrollView(context, attrs, defStyleAttr) {

    interface OnPullZoomListener {
        fun onRefresh()
    }

    interface OnTurnListener {
        fun onTurn()
    }

    abstract class OnScrollListener {
        open fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
    }

    private var mOnTurnListener: OnTurnListener? = null
    private var onPullZoomListener: OnPullZoomListener? = null
    private var onScrollListener: OnScrollListener? = null

    init {
        setOnTurnListener(object : PullScrollView.OnTurnListener {
            override fun onTurn() {
                mOnTurnListener?.onTurn()
            }

            override fun onRefresh() {
                onPullZoomListener?.onRefresh()
            }
        })
    }

    /** 头图可能在布局加载后才加入（如 Fragment 的 createHeadView），所以在触摸时查找 */
    override fun findHeader(): View? = findViewWithTag<View>("zoom") ?: findViewById<View>(R.id.iv_header)

    fun setMOnTurnListener(listener: OnTurnListener) {
        mOnTurnListener = listener
    }

    fun setOnPullZoomListener(listener: OnPullZoomListener) {
        onPullZoomListener = listener
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        onScrollListener = listener
    }

    /** 内容按全部高度测量（不受剩余高度限制），其中 wrap_content 的列表才会排出所有条目。 */
    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        val lp = child.layoutParams as android.view.ViewGroup.MarginLayoutParams
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
