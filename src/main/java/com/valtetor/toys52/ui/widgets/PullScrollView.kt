package com.valtetor.toys52.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

/**
 * 可下拉的 ScrollView：在顶部继续下拉时头部 View（[setHeader]）随手指变高，
 * 松手后弹回，下拉超过 [refreshDistance] 时回调 [OnTurnListener.onRefresh]；
 * 滚动到底部时回调 [OnTurnListener.onTurn]；每次滚动回调 [IOnScrollListener.onScroll]。
 */
open class PullScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface OnTurnListener {
        /** 滚动到底部 */
        fun onTurn()

        /** 下拉到位后松手 */
        fun onRefresh()
    }

    interface IOnScrollListener {
        fun onScroll(scrollY: Float)
    }

    private val density = resources.displayMetrics.density

    /** 下拉时头部增高的距离与手指移动距离之比 */
    private val pullRatio = 0.5f

    /** 头部最多增高的距离 */
    private val maxPullHeight = 240 * density

    /** 头部增高超过这个距离松手即刷新 */
    private val refreshDistance = 64 * density

    private var header: View? = null
    private var baseHeight = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var lastY = 0f
    private var pulling = false
    private var pullDistance = 0f
    private var restoreAnimator: ValueAnimator? = null

    private var onTurnListener: OnTurnListener? = null
    private var onScrollListener: IOnScrollListener? = null

    /**
     * 头部正常高度(px)；设为大于 0 的值时头部即按此高度显示，为 0 时用头部自身的高度
     */
    var headerHeight: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                baseHeight = value
                header?.let { setHeaderLayoutHeight(it, value) }
            }
        }

    open fun setHeader(view: View) {
        header = view
        if (headerHeight > 0) {
            baseHeight = headerHeight
            setHeaderLayoutHeight(view, headerHeight)
        }
    }

    /**
     * 还没有 [setHeader] 时，触摸开始前用它查找头部 View，默认没有
     */
    protected open fun findHeader(): View? = null

    fun setOnTurnListener(listener: OnTurnListener) {
        onTurnListener = listener
    }

    fun setOnScrollListener(listener: IOnScrollListener) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(t.toFloat())
        val child = getChildAt(0) ?: return
        if (t > oldt && t + height >= child.height) {
            onTurnListener?.onTurn()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val head = header ?: findHeader()?.also { setHeader(it) } ?: return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                pulling = false
                pullDistance = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                if (!pulling && scrollY == 0 && dy > 0 && ev.y - downY > touchSlop) {
                    pulling = true
                    pullDistance = 0f
                    restoreAnimator?.cancel()
                    if (baseHeight <= 0) baseHeight = head.height
                    // 子 View 和 ScrollView 放弃这次触摸（不会当作点击）
                    dispatchWithAction(ev, MotionEvent.ACTION_CANCEL)
                }
                if (pulling) {
                    pullDistance = Math.max(0f, pullDistance + dy)
                    if (pullDistance > 0f) {
                        setHeaderLayoutHeight(head, baseHeight + Math.min(pullDistance * pullRatio, maxPullHeight).toInt())
                        return true
                    }
                    // 推回原位后恢复正常滚动
                    pulling = false
                    setHeaderLayoutHeight(head, baseHeight)
                    return dispatchWithAction(ev, MotionEvent.ACTION_DOWN)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pulling) {
                    pulling = false
                    val pulled = Math.min(pullDistance * pullRatio, maxPullHeight)
                    restoreHeader(head)
                    if (ev.actionMasked == MotionEvent.ACTION_UP && pulled >= refreshDistance) {
                        onTurnListener?.onRefresh()
                    }
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun dispatchWithAction(ev: MotionEvent, action: Int): Boolean {
        val copy = MotionEvent.obtain(ev)
        copy.action = action
        val handled = super.dispatchTouchEvent(copy)
        copy.recycle()
        return handled
    }

    private fun restoreHeader(head: View) {
        val from = head.layoutParams.height
        restoreAnimator = ValueAnimator.ofInt(from, baseHeight).apply {
            duration = 200
            addUpdateListener { setHeaderLayoutHeight(head, it.animatedValue as Int) }
            start()
        }
    }

    private fun setHeaderLayoutHeight(head: View, height: Int) {
        val params = head.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            head.layoutParams = params
        }
    }
}
