/*
 * Shows the albums a given user follows in a two-column grid with pull-to-refresh and paging. The
 * caller sets the user id through setUserId before lazy init. lazyInit then builds the presenter,
 * wires item taps to album detail and the edit icon to album edit, and ends with retry(). Refresh
 * and reach-limit both ask the presenter for the page at the refresh layout's current offset. The
 * answer comes back through showFollowedAlbums into setData.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.view.adapter.AlbumAdapter
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedAlbumContract
import com.valtetor.toys52.ui.tabMine.follow.model.FollowedAlbumModel
import com.valtetor.toys52.ui.tabMine.follow.presenter.FollowedAlbumPresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_layout.*

open class FollowedAlbumFragment :
    BaseRecyLazyFragment<AlbumResponseBean, BaseViewHolder>(),
    RefreshEventListener,
    FollowedAlbumContract.IView {
    // Null until lazyInit runs, so the safe calls in onRefresh and onReachLimit do nothing before
    // then.
    private var presenter: FollowedAlbumPresenter? = null
    // Set in lazyInit to whether userId differs from the signed-in user's id.
    private var isOtherUser = false
    private var userId: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun createAdapter(): BaseQuickAdapter<AlbumResponseBean, BaseViewHolder>? =
        AlbumAdapter()

    // GridLayoutManager extends LinearLayoutManager, so a two-span grid satisfies the declared
    // return type.
    override fun createLayoutManager(): LinearLayoutManager = GridLayoutManager(context, 2)

    override fun getRefreshLayout(): EasyRefreshLayout? = easy_refresh_layout

    override fun onRefresh() {
        // The page size here is the fixed Constants.REQUEST_LIMIT, while the offset comes from the
        // refresh layout. Both go to the presenter as strings.
        presenter?.requestFollowedAlbums(
            userId, easy_refresh_layout.mPageOffset.toString(),
            Constants.REQUEST_LIMIT.toString()
        )
    }

    override fun onReachLimit() {
        // Sends the same request as onRefresh, so which page comes back depends only on
        // mPageOffset at call time.
        presenter?.requestFollowedAlbums(
            userId, easy_refresh_layout.mPageOffset.toString(),
            Constants.REQUEST_LIMIT.toString()
        )
    }

    override fun showFollowedAlbums(dataList: List<AlbumResponseBean>?) {
        setData(dataList)
    }

    // Returns this so the call can be chained onto construction, e.g.
    // FollowedAlbumFragment().setUserId(id). It has to run before lazyInit reads userId.
    fun setUserId(targetUserId: Int): FollowedAlbumFragment {
        this.userId = targetUserId
        return this
    }

    override fun lazyInit() {
        super.lazyInit()
        isOtherUser = DataCenter.getInstance().getCurrentUserId() != userId
        presenter = FollowedAlbumPresenter(
            this@FollowedAlbumFragment, FollowedAlbumModel()
        )
        // Reads the tapped album by position from this fragment's adapter field, not from the
        // lambda's adapter parameter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            DIntent.showAlbumDetailActivity(
                context, this@FollowedAlbumFragment.adapter!!.data[position]
            )
        }
        // Only taps on the iv_edit child open the album editor, and other child ids are ignored.
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.iv_edit) {
                val bean: AlbumResponseBean = adapter.data[i] as AlbumResponseBean
                DIntent.showAlbumEditActivity(context, bean)
            }

        }
        retry()
    }

}
