/*
 * Shows a lazily loaded recommendation list that pages by numeric offset. A refresh asks for
 * offset 0, and reaching the end asks from the adapter's current item count. The presenter is
 * built in lazyInit, so earlier refresh or paging calls are skipped.
 */
package com.valtetor.toys52.ui.tabDynamic.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants.REQUEST_LIMIT
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.tabDynamic.view.contract.RecomdGoodContract
import com.valtetor.toys52.ui.tabDynamic.view.model.RecomdGoodModel
import com.valtetor.toys52.ui.tabDynamic.view.presenter.RecomdGoodPresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.tab_follow_fragment.*

class RecomdGoodFragment: BaseImgTxtFragment(), RecomdGoodContract.IView {

    var presenter: RecomdGoodPresenter? = null

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_follow_fragment
    }

    override fun isLazyEnabled(): Boolean {
        return true
    }

    override fun onLazyReload() {
        retry()
    }

    override fun lazyInit() {
        super.lazyInit()
        presenter = RecomdGoodPresenter(this, RecomdGoodModel())
    }

    override fun onReachLimit() {
        // The offset equals the number of items already shown. For example, with 10 items shown
        // the next request starts at offset 10, and with no adapter it falls back to 0.
        presenter?.loadRecommend(adapter?.itemCount ?: 0, REQUEST_LIMIT)
    }

    override fun onRefresh() {
        presenter?.loadRecommend(0, REQUEST_LIMIT)
    }
}
