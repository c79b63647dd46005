/*
 * Builds the discovery tab: a header view above a paged image-and-text timeline, plus a search bar
 * that opens SearchActivity. lazyInit requests storage permission, adds the header, creates the
 * presenter and subscribes to comment-list refresh events on RxBus. It then asks for hot keywords
 * and calls retry. The presenter replies through showFindHeader, showRecommendTimeLine and
 * showHotSearchKeywords. The bus subscription ends in onDestroy, while the view cache is cleared
 * in onDestroyView.
 */
package com.valtetor.toys52.ui.tabFind.view.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.rxbus.RxBusRefreshCommentListBean
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.search.view.activity.SearchActivity
import com.valtetor.toys52.ui.tabFind.contract.TabFindContract
import com.valtetor.toys52.ui.tabFind.model.TabFindModel
import com.valtetor.toys52.ui.tabFind.presenter.TabFindPresenter
import com.valtetor.toys52.ui.widgets.TabFindHeaderView
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import io.reactivex.disposables.Disposable
import java.util.HashMap

class TabFindFragment: BaseImgTxtFragment(), TabFindContract.IView, RefreshEventListener {

    var presenter: TabFindPresenter? = null

    /**
     * Built in lazyInit and added as the adapter's header; filled by showFindHeader whenever
     * header data arrives.
     */
    private var headerView: TabFindHeaderView? = null

    /**
     * Kept so that onDestroy can end the subscription; it outlives the fragment's view and lasts
     * as long as the fragment itself.
     */
    private var busDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.tab_find_fragment
    }

    override fun showFindHeader(headerBean: FindHeaderResponseBean) {
        // Hides the state views before the header is filled.
        hideStateViews()
        headerView?.setData(headerBean)
    }

    override fun lazyInit() {
        super.lazyInit()
        PermissionPageUtils.requestStoragePermisson(context, null)
        // Needs an attached context; a detached fragment throws at the !!.
        headerView = TabFindHeaderView(context!!)
        adapter?.addHeaderView(headerView)
        presenter = TabFindPresenter(this, TabFindModel())
        // Each posted RxBusRefreshCommentListBean triggers retry; if the bus instance is null, no
        // subscription is made.
        busDisposable = RxBus.getInstance()?.observeType(RxBusRefreshCommentListBean::class.java)?.subscribe {
            retry()
        }

        (findView(R.id.ll_search) as LinearLayout).setOnClickListener {
            val searchIntent = Intent(context, SearchActivity::class.java)
            context!!.startActivity(searchIntent)
        }

        // Only the search hint depends on this; the list loading below does not wait for it.
        presenter?.getHotSearchKeywords()
        retry()
    }

    override fun showRecommendTimeLine(dataList: List<TimeLineResponseBean>?) {
        showImgTxtList(dataList)
    }

    override fun showHotSearchKeywords(dataList: List<String>?) {
        if (dataList?.size != 0) { //todo 这里为什么dataList有可能为空
            (findView(R.id.et_search) as TextView)
                    .hint = getString(R.string.all_user_search) + dataList?.get(0)
        }
    }

    override fun onRefresh() {
        // The header and the first timeline page are requested separately, and each one arrives
        // through its own callback.
        presenter?.getFindHeaderData()
        presenter?.loadRecommendTimeLine(0, Constants.REQUEST_LIMIT)
    }

    override fun onReachLimit() {
        // The next page starts after the rows already listed (the header is not one), or at 0 when
        // there is no adapter.
        presenter?.loadRecommendTimeLine(adapter?.data?.size ?: 0, Constants.REQUEST_LIMIT)
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return findView(R.id.easy_refresh_layout) as EasyRefreshLayout?
    }

    override fun getRecyclerView(): RecyclerView? {
        return findView(R.id.recycler_view) as RecyclerView?
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the subscription here stops bus events from calling retry on a destroyed
        // fragment.
        busDisposable?.dispose()
    }

    /**
     * Maps a view id to its found view; it is created on first use in findView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var v = viewCache!![resId]
        // A null result is cached as null too, so ids that are not found are looked up again on
        // each call.
        if (v == null) {
            // Before the view exists, or after it is destroyed, this returns null without caching
            // anything.
            val parent = view ?: return null
            v = parent.findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }
}
