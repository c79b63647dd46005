/*
 * Lists a user's albums in a two-column grid, loading pages through AlbumListPresenter and
 * changing follow state through FollowLikePresenter. setUserId has to be called before initData,
 * which builds both presenters, adds a create header only on the current user's own list, wires
 * the click handlers and loads the first page. A refresh restarts at offset 0, and reaching the
 * end asks for the page after the albums already held. Whether that header exists decides if an
 * item's edit control edits the album or starts an unfollow.
 */
package com.valtetor.toys52.ui.album.view.fragment

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumListContract
import com.valtetor.toys52.ui.album.model.AlbumListModel
import com.valtetor.toys52.ui.album.presenter.AlbumListPresenter
import com.valtetor.toys52.ui.album.view.adapter.AlbumAdapter
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_layout.*

open class UserAlbumFragment : BaseRecyFragment<AlbumResponseBean, BaseViewHolder>(),
        RefreshEventListener, AlbumListContract.IView, FollowLikeContract.IView {

    // Defaults to 0; it is sent with every load request and compared against the current user to
    // decide on the header.
    private var userId: Int = 0
    private var albumPresenter: AlbumListPresenter? = null
    private var followLikePresenter: FollowLikePresenter? = null

    override fun getLayoutId(): Int = R.layout.common_recy_layout

    // Returns this for chaining; set it before initData, which reads it for the header check and
    // the first load.
    fun setUserId(userId: Int): UserAlbumFragment {
        this.userId = userId
        return this
    }

    override fun showAlbumList(dataList: List<AlbumResponseBean>?) {
        setData(dataList)
    }

    override fun initData() {
        super.initData()
        albumPresenter = AlbumListPresenter(this, AlbumListModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        // The header is added only when a current user id exists and equals userId; viewing user 7
        // while logged in as 7 adds it, and viewing anyone else does not.
        DataCenter.getInstance().getCurrentUserId()?.let {
            if (it == userId) {
                val header = LayoutInflater.from(context)
                        .inflate(R.layout.tab_my_album_header,
                                recycler_view, false)!!
                // Opens the album editor with no album passed.
                header.setOnClickListener {
                    DIntent.showAlbumEditActivity(context, null)
                }

                adapter?.addHeaderView(header)
            }

        }
        adapter?.setOnItemClickListener { _, _, position ->
            DIntent.showAlbumDetailActivity(context, adapter!!.data[position])
        }

        // For iv_edit and tv_edit clicks, the branch depends on whether the fragment's adapter has
        // no header (headerLayoutCount is 0). If so, the unfollow dialog opens and receives i,
        // which later comes back as the position in showFollowResult. Otherwise the edit screen
        // opens.
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.iv_edit || view.id == R.id.tv_edit) {
                // The listener's adapter parameter is untyped, so the item is cast back to
                // AlbumResponseBean.
                val album = adapter.data[i] as AlbumResponseBean
                // this@UserAlbumFragment reaches the fragment's adapter, which the lambda
                // parameter named adapter otherwise shadows.
                if (this@UserAlbumFragment.adapter?.headerLayoutCount == 0) {
                    // Without both a context and a follow presenter, the click does nothing.
                    context?.let {
                        followLikePresenter?.let { presenter ->
                            JudgeUtils.unFollowSmWithDialog(it, presenter,
                                    JudgeUtils.getFollowRequestByState(album.follow),
                                    album.collection_id.toString(),
                                    FollowType.FOLLOW_COLLECTION_TYPE, i)
                        }
                    }
                } else {
                    DIntent.showAlbumEditActivity(context, album)
                }
            }
        }

        // The first page is requested last, after the presenters and click handlers are in place.
        onRefresh()

    }

    // Always starts from offset 0 and asks for Constants.REQUEST_LIMIT albums.
    override fun onRefresh() {
        albumPresenter?.loadAlbums(0, Constants.REQUEST_LIMIT, userId)
    }

    override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
        // The super qualifier runs FollowLikeContract.IView's own implementation of
        // showLikeResult.
        super<FollowLikeContract.IView>.showLikeResult(responseBean, position)
    }

    override fun createAdapter(): BaseQuickAdapter<AlbumResponseBean, BaseViewHolder>? = AlbumAdapter()

    override fun getRefreshLayout(): EasyRefreshLayout? = easy_refresh_layout

    // GridLayoutManager extends LinearLayoutManager, so it satisfies the declared return type
    // while laying albums out two per row.
    override fun createLayoutManager(): LinearLayoutManager = GridLayoutManager(context, 2)

    override fun getRecyclerView(): RecyclerView? = recycler_view

    // The next page's offset comes from the adapter's data size. The !! throws if the adapter is null.
    override fun onReachLimit() {
        // With 20 albums already loaded, the next request starts at offset 20.
        albumPresenter?.loadAlbums(adapter!!.data.size, Constants.REQUEST_LIMIT, userId)
    }

    override fun showFollowResult(responseBean: FollowResponseBean,
                                  position: Int) {
        // The position is the index passed in from the item-child click. The follow state is
        // written into that item, and then refreshNotifyItemChanged(position) is called with the
        // same index.
        adapter?.data?.get(position)?.follow = responseBean.following_state
        adapter?.refreshNotifyItemChanged(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
