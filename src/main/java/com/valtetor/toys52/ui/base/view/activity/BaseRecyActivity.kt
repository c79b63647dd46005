/*
 * Base activity for a paged list shown in a RecyclerView under an EasyRefreshLayout. Subclasses
 * supply the adapter, the RecyclerView and the refresh layout, and initViews connects them with
 * this activity as the refresh listener. Each page goes through setAdapterData, which replaces or
 * appends adapter data depending on the refresh state, switches between the content and empty
 * views, and records the page size that onLoadMore compares with Constants.REQUEST_LIMIT.
 */
package com.valtetor.toys52.ui.base.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout

abstract class BaseRecyActivity<DataBean, ViewHolder : BaseViewHolder> : BaseActivity() {
    protected var adapter: BaseQuickAdapter<DataBean, ViewHolder>? = null
    /**
     * Size of the last page delivered, with 0 for a null list; onLoadMore reads it to decide
     * whether more data can follow.
     */
    private var requestCount: Int = 0
    private var viewCache: HashMap<Int, View?>? = null

    protected abstract fun createAdapter(): BaseQuickAdapter<DataBean, ViewHolder>?

    protected abstract fun getRecyclerView(): RecyclerView?

    protected abstract fun getRefreshLayout(): EasyRefreshLayout?

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    protected open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    protected open fun onNoMoreData() {
    }

    /** Loads the first page the way a pull to refresh does. */
    protected fun autoRefresh() {
        getRefreshLayout()?.autoRefresh()
    }


    /**
     * Each getter may return null, and the safe calls then skip that step instead of failing.
     */
    protected fun setupRecyclerView() {
        getRecyclerView()?.layoutManager = createLayoutManager()
        this.adapter = createAdapter()
        getRecyclerView()?.adapter = adapter
        getRefreshLayout()?.setRefreshEventListener(this)
    }

    protected fun setAdapterData(dataList: List<DataBean>?) {
        if (getRefreshLayout() != null) {
            // An idle or refreshing layout means a first page, so the list is replaced; any other
            // state is treated as load-more, so the page is appended. The state is read before
            // onRequestComplete is called.
            updateAdapterData(getRefreshLayout()?.isIdleOrRefreshing() == true, dataList)
            getRefreshLayout()?.onRequestComplete()
        } else {
            ToastUtil.showShortToast("EasyRefreshLayout is Null,Cannot setAdapterData")
        }
    }

    protected fun updateAdapterData(isRefresh: Boolean, dataList: List<DataBean>?) {
        // Example: a page of 20 items stores 20, and a null list stores 0.
        requestCount = dataList?.size ?: 0
        if (isRefresh) {
            adapter?.setNewData(dataList)
        } else {
            dataList?.run { adapter?.addData(this) }
        }

        // Ends on the content view when the adapter holds at least one item and on the empty view
        // when it holds none, for example after a refresh that returns an empty list.
        if (adapter?.data != null) {
            if (adapter == null) {
                showContentView()
            } else {
                val data = adapter?.data
                if (data == null || data.size != 0) {
                    showContentView()
                } else {
                    showEmptyView()
                }
            }
        } else {
            showEmptyView()
        }
    }


    override fun showLoading() {
        // The base loading view appears only in the default refresh state; with a null layout the
        // comparison is false and nothing is shown.
        if (getRefreshLayout()?.getRefreshStatus() == Constants.RefreshState.DEFAULT) {
            super.showLoading()
        }
    }

    final override fun onLoadMore() {
        super.onLoadMore()
        // requestCount is the size of the last page; below Constants.REQUEST_LIMIT, load-more ends
        // in the error state, otherwise onNoMoreData requests the next page.
        if (requestCount < Constants.REQUEST_LIMIT) {
            getRefreshLayout()?.onLoadMoreError()
        } else {
            onNoMoreData()
        }
    }

    override fun onRequestError(msg: String) {
        super.onRequestError(msg)
        if (adapter != null) {
            // Rows that are already loaded stay visible on failure; the error view replaces the
            // list only while it is empty.
            if (adapter != null && adapter?.data != null && adapter?.data?.size == 0) {
                showErrorView()
            }
        }
        // Completing here as well as in setAdapterData ends the request state on both success and
        // failure.
        getRefreshLayout()?.onRequestComplete()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A cached null entry is looked up again on the next call, because lookup repeats whenever the
     * cached value is null.
     */
    override fun findView(id: Int): View? {
        val viewCache = this.viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }
}
