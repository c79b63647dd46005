/*
 * Shows a paged, refreshable list of topics in one ThemeSortType order, built on
 * BaseRecyLazyFragment with a Theme2Adapter. The sort type has to be set through setSortType
 * before the fragment loads. lazyInit then creates the presenter and starts the first load. Both
 * refresh and reaching the list limit ask the presenter for a page using the refresh layout's
 * mPageOffset and mPageLimit. The presenter hands rows back through showThemes into setData.
 */
package com.valtetor.toys52.ui.topic.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ThemeSortType
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.topic.contract.HotThemeContract
import com.valtetor.toys52.ui.topic.model.HotThemeModel
import com.valtetor.toys52.ui.topic.presenter.HotNewestThemePresenter
import com.valtetor.toys52.ui.topic.view.adapter.Theme2Adapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_layout.*

class HotNewestThemeFragment : BaseRecyLazyFragment<TopicResponseBean, BaseViewHolder>(),
    RefreshEventListener, HotThemeContract.IView {

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    // Rows from the presenter go straight into the base class's setData.
    override fun showThemes(beanList: List<TopicResponseBean>?) {
        setData(beanList)
    }

    // Makes the same call as onRefresh, so which page is fetched depends only on the offset the
    // refresh layout holds at that moment.
    override fun onReachLimit() {
        presenter?.loadThemeList(easy_refresh_layout.mPageOffset, easy_refresh_layout.mPageLimit,
                sortType.type)
    }

    // Returns this so it can be chained onto the constructor, as HotThemeActivity does.
    fun setSortType(sort: ThemeSortType): HotNewestThemeFragment {
        sortType = sort
        return this
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun onRefresh() {
        presenter?.loadThemeList(easy_refresh_layout.mPageOffset, easy_refresh_layout.mPageLimit,
            sortType.type)
    }

    override fun createAdapter(): BaseQuickAdapter<TopicResponseBean, BaseViewHolder>? {
        return Theme2Adapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    // Stays null until lazyInit, so onRefresh and onReachLimit do nothing before then.
    private var presenter: HotNewestThemePresenter? = null
    // The hot order is used when setSortType is never called.
    private var sortType = ThemeSortType.SORT_HOT_DEFAULT


    override fun lazyInit() {
        super.lazyInit()
        this.adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The topic_id comes from the row at the tapped position in this fragment's
                // adapter.
                DIntent.showTopicDetailActivity(context, this@HotNewestThemeFragment.adapter?.data?.get(position)?.item?.topic_id)
            }
        })
        // The presenter is created before onRefresh runs, otherwise the null-safe call there would
        // skip the first load.
        presenter = HotNewestThemePresenter(this@HotNewestThemeFragment, HotThemeModel())
        this.onRefresh()
    }
}
