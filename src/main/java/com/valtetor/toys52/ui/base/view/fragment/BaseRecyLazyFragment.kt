package com.valtetor.toys52.ui.base.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout

/**不带有[ProgressFragment]的RecyLazyFragment的基类*/
abstract class BaseRecyLazyFragment<DataBean, ViewHolder : BaseViewHolder> : BaseLazyFragment(){

    private var dataCount: Int = 0
    protected var adapter: BaseQuickAdapter<DataBean, ViewHolder>? = null

    protected abstract fun getRecyclerView(): RecyclerView?

    protected abstract fun getRefreshLayout(): EasyRefreshLayout?

    protected abstract fun createAdapter(): BaseQuickAdapter<DataBean, ViewHolder>?

    protected open fun onReachLimit(){}

    protected open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }


    /** Loads the first page the way a pull to refresh does. */
    protected fun autoRefresh() {
        getRefreshLayout()?.autoRefresh()
    }

    protected fun setupRecycler() {
        getRecyclerView()?.layoutManager = createLayoutManager()
        adapter = createAdapter()
        getRecyclerView()?.adapter = adapter
        getRefreshLayout()?.setRefreshEventListener(this)
    }

    protected fun setData(dataList: List<DataBean>?) {
        if (getRefreshLayout() != null) {
            // A refresh in progress or an idle layout counts as a refresh, so the data is
            // replaced; otherwise it is appended.
            updateData(getRefreshLayout()?.isIdleOrRefreshing() == true, dataList)
        } else {
            ToastUtil.showShortToast(
                "EasyRefreshLayout is Null,Cannot setAdapterData")
        }
    }

    protected fun updateData(isRefresh: Boolean, dataList: List<DataBean>?) {
        // Last page size, read by onLoadMore against REQUEST_LIMIT; null counts as 0.
        dataCount = dataList?.size?:0
        // Appending a null list does nothing, while setNewData(null) clears the adapter.
        if (isRefresh) adapter?.setNewData(dataList) else dataList?.run { adapter?.addData(dataList) }
        getRefreshLayout()?.onRequestComplete()
        // State views follow the adapter's total contents, not just this page, so an empty
        // load-more page keeps the existing rows visible, and an empty list shows the empty view.
        if (adapter?.data == null || adapter?.data?.size == 0) {
            showEmptyView()
        } else {
            hideStateViews()
        }
    }

    /**手动设置Adapter*/

    override fun showLoading() {
        getRefreshLayout()?.run {
            if(getRefreshStatus()== Constants.RefreshState.DEFAULT) super.showLoading()
        }
    }

    final override fun onLoadMore() {
        super.onLoadMore()
        // A short page ends load-more; a full page calls onReachLimit so a subclass can fetch
        // more.
        if(dataCount< Constants.REQUEST_LIMIT){
            getRefreshLayout()?.onLoadMoreError()
        }else onReachLimit()
    }

    /**
     * The recycler is set up on first visibility, not in initData; setData before that finds a
     * null adapter and drops the data.
     */
    override fun lazyInit() { setupRecycler() }

    override fun onError(msg: String) {
        super.onError(msg)
        if (adapter?.data?.size == 0) {
            showEmptyView()
        }
        getRefreshLayout()?.onRequestComplete()
    }
}
