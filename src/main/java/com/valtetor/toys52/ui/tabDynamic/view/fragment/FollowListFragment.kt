/*
 * Shows a lazily loaded, pull-to-refresh timeline with one advert image as the list header.
 * lazyInit builds the header and the presenter, so refresh and paging requests go nowhere until it
 * has run. A refresh reloads the adverts and the first timeline page. Reaching the list end
 * requests the next page, using the offset of the last loaded item as the cursor. The presenter
 * sends adverts back through showAdverts, which stores them for the header's click handler.
 */
package com.valtetor.toys52.ui.tabDynamic.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.common.utils.Constants.REQUEST_LIMIT
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.router.RouterUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.tabDynamic.view.contract.FollowListContract
import com.valtetor.toys52.ui.tabDynamic.view.model.FollowListModel
import com.valtetor.toys52.ui.tabDynamic.view.presenter.FollowListPresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.common_recy_layout.*

class FollowListFragment: BaseImgTxtFragment(), FollowListContract.IView {

    private var presenter: FollowListPresenter? = null

    // Holds the adverts for the header click. It stays null until a non-empty list arrives.
    private var adverts: List<AdverResponseBean>? = null // 广告位借助广告页的格式
    private var adImageView: ImageView? = null

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun isLazyEnabled(): Boolean {
        return true
    }

    override fun onLazyReload() {
        retry()
    }

    override fun lazyInit() {
        super.lazyInit()

        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_ad_header, null)
        adImageView = headerView.findViewById(R.id.iv_ad)
        // The header image stays hidden until showAdverts receives at least one advert.
        adImageView?.visibility = View.GONE
        adImageView?.setOnClickListener {
            adverts?.let {
                // Only the first advert is shown and routed on click, and an empty list does
                // nothing.
                if (it.size == 0) return@let
                context?.let { ctx ->
                    RouterUtils.judgeJumpType(
                        adverts?.get(0)?.type,
                        adverts?.get(0)?.url_to,
                        ctx
                    )
                }
            }
        }

        adapter?.addHeaderView(headerView)
        // The presenter is created last, so calls made before lazyInit hit the null-safe presenter
        // and are dropped.
        presenter = FollowListPresenter(this, FollowListModel())
    }

    override fun onRefresh() {
        presenter?.loadAdverts()
        // A refresh starts the timeline from an empty offset instead of a cursor taken from loaded
        // items.
        presenter?.loadTimeLine("", REQUEST_LIMIT)
    }

    override fun showAdverts(beanList: List<AdverResponseBean>?) {
        beanList?.let {
            // A null or empty list leaves the stored adverts and the header visibility as they
            // were.
            if (beanList.isEmpty()) return
            this.adverts = beanList
            adImageView?.visibility = View.VISIBLE

            adImageView?.let { imageView ->
                GlideProxy().with(this).loadAvatar(beanList[0].value)?.into(imageView)
            }
        }
    }

    /**
     * 滑动到底部，加载下一页
     */
    override fun onReachLimit() {
        super.onReachLimit()
        val adapter = this.adapter
        // With no loaded items there is no cursor to page from, so nothing is requested.
        if (adapter == null || adapter.data.size == 0) return

        presenter?.let {
            // The cursor is the offset of the last item's inner item. It is null if either is
            // missing, and it is passed on as is.
            val count = adapter.data[adapter.data.size - 1]?.item?.offset
            it.loadTimeLine(count, REQUEST_LIMIT)
        }
    }
}
