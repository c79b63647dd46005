/*
 * Wraps SmartRefreshLayout to track paging for pull-to-refresh and load-more lists. The library
 * listeners set in init raise the refreshing or loadingMore flag and forward the event to
 * RefreshEventListener. The screen then reports the outcome through onRequestComplete,
 * onRefreshFailed, onLoadMoreSuccess or onLoadMoreError, and each of these acts only while its
 * flag is set. mPageOffset resets to DEFAULT_PAGE_OFFSET on each refresh and grows by one on each
 * successful load-more.
 */
package com.valtetor.toys52.ui.widgets.refresh

import android.content.Context
import android.util.AttributeSet
import com.valtetor.toys52.common.utils.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

/**
 * 封装刷新加载 sdk 的控件, 统一管理刷新和加载更多状态回调
 */
class EasyRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SmartRefreshLayout(context, attrs, defStyleAttr), RefreshIView {

    /**
     * Example starting from 1: a refresh sets it to 1, and two successful load-mores then leave it
     * at 3. It is not advanced before onLoadMore fires.
     */
    var mPageOffset: Int = 1
    var mPageLimit: Int = Constants.REQUEST_LIMIT


    private var eventListener: RefreshEventListener? = null


    private var refreshing: Boolean = false
    private var loadingMore: Boolean = false

    var DEFAULT_PAGE_OFFSET = 1

    /**
     * Sets both the reset target and the current offset, so later refreshes return to this value.
     */
    fun setInitialOffset(initOffset: Int): EasyRefreshLayout {
        DEFAULT_PAGE_OFFSET = initOffset
        mPageOffset = initOffset
        return this
    }

    /**
     * Returns false only while a load-more runs without a refresh.
     */
    fun isIdleOrRefreshing(): Boolean {
        return if (refreshing){
            true
        } else {
            !refreshing && !loadingMore
        }
    }

    /**
     * Calls both finishers. The flag guards turn the one not in progress into a no-op, and a
     * finished load-more still advances the page.
     */
    override fun onRequestComplete() {
        finishRefresh()
        onLoadMoreSuccess()
    }

    fun getRefreshStatus(): Int{
        if (refreshing)
            return Constants.RefreshState.REFRESHING
        if (loadingMore)
            return Constants.RefreshState.LOADING
        return Constants.RefreshState.DEFAULT
    }


    //重写一个方便外部调用的方法
    override fun finishRefresh(){
        // The guard stops calls made outside a refresh from touching the library state.
        if (refreshing) {
            super.finishRefresh()
            refreshing = false
        }
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        return super.setEnableLoadMore(enabled)
    }

    override fun onLoadMoreError() {
        if (loadingMore) {
            // A failed load-more is closed in the library's no-more-data state, and the page is
            // not advanced.
            finishLoadMoreWithNoMoreData()
            loadingMore = false
        }
    }

    override fun onRefreshFailed() {
        finishRefresh()
    }

    override fun onLoadMoreSuccess() {
        if (loadingMore){
            mPageOffset++
            finishLoadMore()
            loadingMore = false
        }
    }


    init {

        setReboundDuration(500)


        setDragRate(0.8f)


        setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshing = true
                mPageOffset = DEFAULT_PAGE_OFFSET
                eventListener?.onRefresh()
            }

        })

        setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                loadingMore = true
                eventListener?.onLoadMore()
            }
        })
    }

    override fun setHeadDragRate(rate: Float){
    }


    override fun setOnToysDragListener(dragListener: ((isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) -> Unit)) {
        // Only header movement is forwarded to dragListener.
        setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
                dragListener(isDragging, percent, offset, height, maxDragHeight)
            }
        })
    }

    override fun setRefreshEventListener(refreshListener: RefreshEventListener?) {
        this.eventListener = refreshListener
    }
}
