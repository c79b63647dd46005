package com.valtetor.toys52.ui.search.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.search.contract.SearchContract
import com.valtetor.toys52.ui.search.model.SearchModel
import com.valtetor.toys52.ui.search.presenter.SearchPresenter
import com.valtetor.toys52.ui.topic.view.adapter.Theme2Adapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

/**
 * 搜索话题: topics whose name matches the keyword; a row opens the topic page.
 */
class SearchThemeFragment : BaseRecyLazyFragment<TopicResponseBean, BaseViewHolder>(), RefreshEventListener, SearchContract.IView {

    private var searchPresenter: SearchPresenter? = null
    var keyword: String = ""

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.recycler_view)
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById(R.id.easy_refresh_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun createAdapter(): BaseQuickAdapter<TopicResponseBean, BaseViewHolder>? {
        return Theme2Adapter()
    }

    override fun onReachLimit() {
        searchPresenter?.getSearchThemes(keyword, adapter?.data?.size ?: 0, Constants.REQUEST_LIMIT)
    }

    override fun showSearchThemes(dataList: List<TopicResponseBean>?) {
        setData(dataList)
    }

    override fun setSearchContent(content: String) {
        keyword = content
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            autoRefresh()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        adapter?.setOnItemClickListener { _, _, position ->
            DIntent.showTopicDetailActivity(context, adapter?.data?.get(position)?.item?.topic_id)
        }
        searchPresenter = SearchPresenter(this, SearchModel())
    }

    override fun onRefresh() {
        searchPresenter?.getSearchThemes(keyword, 0, Constants.REQUEST_LIMIT)
    }
}
