/*
 * Shows image-text search results in the list that BaseImgTxtFragment provides, loading pages
 * through SearchPresenter with the keyword set by the search screen. A refresh loads from offset
 * 0, and reaching the end loads from the current row count.
 */
package com.valtetor.toys52.ui.search.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.search.contract.SearchContract
import com.valtetor.toys52.ui.search.model.SearchModel
import com.valtetor.toys52.ui.search.presenter.SearchPresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout

/**
 * 搜索图文: posts and photo sets whose text matches the keyword; rows behave as in every
 * image-text list (like, follow, open, gallery).
 */
class SearchPicArticleFragment : BaseImgTxtFragment(), SearchContract.IView {

    private var searchPresenter: SearchPresenter? = null
    /**
     * Stays empty until setSearchContent is called; until then searches are sent with an empty
     * keyword.
     */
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

    override fun setSearchContent(content: String) {
        keyword = content
    }

    override fun showSearchPicOrArticles(dataList: List<TimeLineResponseBean>?) {
        showImgTxtList(dataList)
    }

    override fun onResume() {
        super.onResume()
        // Every resume while visible triggers a refresh, so returning to the page reloads it from
        // the first page.
        if (isVisible) {
            autoRefresh()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The presenter exists only after lazyInit; loads requested earlier do nothing because of
        // the safe call.
        searchPresenter = SearchPresenter(this, SearchModel())
    }

    override fun onRefresh() {
        loadData(0)
    }

    /**
     * With 20 rows shown, the next request uses offset 20.
     */
    override fun onReachLimit() {
        // The next page starts after the rows already shown.
        loadData(adapter?.data?.size ?: 0)
    }

    private fun loadData(offset: Int) {
        // Only the keyword and paging vary here; the path and the uid, category, topic, series and
        // collection arguments are passed as fixed values.
        searchPresenter?.getSearchPicOrArticles("", 0, 0, 0, 0, 0, keyword, offset, Constants.REQUEST_LIMIT)
    }
}
