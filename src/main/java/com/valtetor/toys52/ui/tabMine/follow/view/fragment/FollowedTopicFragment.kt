/*
 * Lists the topics a given user follows, using Theme2Adapter inside the refresh layout of
 * common_recy_layout. The id set through setUserId goes with every request. lazyInit attaches the
 * item click that opens topic detail, creates the presenter and calls retry(). Refresh and paging
 * both pass the layout's current offset and limit as strings. Results reach the list through
 * showFollowedTopics into setData.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedTopicContract
import com.valtetor.toys52.ui.tabMine.follow.model.FollowedTopicModel
import com.valtetor.toys52.ui.tabMine.follow.presenter.FollowedTopicPresenter
import com.valtetor.toys52.ui.topic.view.adapter.Theme2Adapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_layout.*

class FollowedTopicFragment :
    BaseRecyLazyFragment<TopicResponseBean, BaseViewHolder>(),
    RefreshEventListener,
    FollowedTopicContract.IView {
    private var userId = 0
    // Created in lazyInit; until then the safe calls make onRefresh and onReachLimit no-ops.
    private var presenter: FollowedTopicPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun createAdapter(): BaseQuickAdapter<TopicResponseBean, BaseViewHolder>? =
        Theme2Adapter()

    override fun getRefreshLayout(): EasyRefreshLayout? = easy_refresh_layout

    override fun onRefresh() {
        // Unlike the album list, the page size here comes from the layout's mPageLimit, not from
        // Constants.REQUEST_LIMIT.
        presenter?.requestFollowedTopics(
            userId,
            easy_refresh_layout.mPageOffset.toString(),
            easy_refresh_layout.mPageLimit.toString()
        )
    }

    override fun onReachLimit() {
        presenter?.requestFollowedTopics(
            userId,
            easy_refresh_layout.mPageOffset.toString(),
            easy_refresh_layout.mPageLimit.toString()
        )
    }

    override fun showFollowedTopics(listBean: List<TopicResponseBean>?) {
        setData(listBean)
    }

    // A chainable setter. Call it before the first request, or the default id 0 is sent.
    fun setUserId(userId: Int) : FollowedTopicFragment {
        this.userId = userId
        return this
    }

    override fun lazyInit() {
        super.lazyInit()
        // The topic id is read through a chain of safe calls, so a null adapter, data, item or
        // topic passes null to showTopicDetailActivity.
        adapter?.setOnItemClickListener { adapter, view, i ->
            DIntent.showTopicDetailActivity(
                context,
                this@FollowedTopicFragment.adapter?.data?.get(i)?.item?.topic_id
            )
        }
        presenter = FollowedTopicPresenter(
            this@FollowedTopicFragment, FollowedTopicModel()
        )
        retry()
    }
}
