/*
 * ProgressFragment base that shows one paged list in a RecyclerView. initData builds the layout
 * manager and adapter and registers for refresh events. setData then replaces or appends rows
 * depending on the refresh layout's state. The size of the last page decides whether load-more
 * stops or calls onReachLimit.
 */
package com.valtetor.toys52.ui.base.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout

/**
 * 功能：ProgressFragment + RecycleView
 */
abstract class BaseRecyFragment<DataBean, ViewHolder : BaseViewHolder> : ProgressFragment() {

    /**
     * Size of the last page given to setData, with null counted as 0; onLoadMore reads it.
     */
    private var dataCount: Int = 0
    protected var adapter: BaseQuickAdapter<DataBean, ViewHolder>? = null

    protected abstract fun getRecyclerView(): RecyclerView?

    protected abstract fun getRefreshLayout(): EasyRefreshLayout?

    protected abstract fun createAdapter(): BaseQuickAdapter<DataBean, ViewHolder>?

    open override fun initData() {
        super.initData()
        setupRecycler()
    }

    protected open fun onReachLimit(){}

    /**
     * The base loading view shows only when a refresh layout exists and is in its DEFAULT state;
     * without a refresh layout nothing is shown.
     */
    override fun showLoading() {
        getRefreshLayout()?.run {
            if(getRefreshStatus()== Constants.RefreshState.DEFAULT) super.showLoading()
        }
    }

    final override fun onLoadMore() {
        super.onLoadMore()
        // A page shorter than REQUEST_LIMIT means nothing more is expected, so load-more is ended
        // via onLoadMoreError; a full page hands over to onReachLimit.
        if(dataCount< Constants.REQUEST_LIMIT){
            getRefreshLayout()?.onLoadMoreError()
        }else onReachLimit()
    }

    /**
     * 功能：设置 LayoutManager
     * @return LayoutManager
     * @see RecyclerView.LayoutManager
     */
    protected open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }


    protected fun setupRecycler() {
        getRecyclerView()?.layoutManager = createLayoutManager()
        adapter = createAdapter()
        getRecyclerView()?.adapter = adapter
        getRefreshLayout()?.setRefreshEventListener(this)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        // A null adapter compares as null, not 0, so no empty view is shown then.
        if (adapter?.data?.size == 0) {
            showEmptyView()
        }
        getRefreshLayout()?.onRequestComplete()
    }

    protected fun setData(dataList: List<DataBean>?) {
        dataCount = dataList?.size ?: 0
        // Without a refresh layout the adapter is not updated at all, though the empty-view check
        // below still runs.
        getRefreshLayout()?.run {
            if(isIdleOrRefreshing()){
                adapter?.setNewData(dataList)
            }else {
                dataList?.run { adapter?.addData(dataList) }
            }
            onRequestComplete()
        }
        // The empty view is shown only when no rows are listed; otherwise the state views are hidden.
        if (adapter?.data.isNullOrEmpty()) showEmptyView() else hideStateViews()
    }

    /**手动设置Adapter*/

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
