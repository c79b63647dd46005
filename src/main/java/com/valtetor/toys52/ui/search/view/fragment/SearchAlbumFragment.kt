/*
 * Shows album search results in a two-column grid that pages through SearchPresenter, and lets the
 * user open, edit or follow an album. The keyword arrives through setSearchContent, and both
 * onRefresh and onReachLimit send it; results come back through showSearchAlbums. Both presenters
 * are created in lazyInit, so refresh or load-more calls made before then do nothing because of
 * the safe calls. A follow action started from a row returns through showFollowResult with that
 * row's position.
 */
package com.valtetor.toys52.ui.search.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.view.adapter.AlbumAdapter
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.search.contract.SearchContract
import com.valtetor.toys52.ui.search.model.SearchModel
import com.valtetor.toys52.ui.search.presenter.SearchPresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class SearchAlbumFragment: BaseRecyLazyFragment<AlbumResponseBean, BaseViewHolder>(),SearchContract.IView,RefreshEventListener,FollowLikeContract.IView {

    var searchPresenter: SearchPresenter? = null
    var followLikePresenter:FollowLikePresenter?= null
    /**
     * Empty until setSearchContent runs; each request sends the value held at call time.
     */
    var keyword:String = ""
    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.recycler_view)
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById(R.id.easy_refresh_layout)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so it satisfies the declared return type
        // while placing two albums per line.
        return GridLayoutManager(context,2)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun createAdapter(): BaseQuickAdapter<AlbumResponseBean, BaseViewHolder>? {
        return AlbumAdapter()
    }

    override fun onReachLimit() {
        // The offset is the number of rows already shown: with 20 albums loaded, the next request
        // starts at 20.
        searchPresenter?.getSearchAlbums(adapter?.itemCount ?: 0, Constants.REQUEST_LIMIT,0, keyword)
    }

    override fun showSearchAlbums(dataList: List<AlbumResponseBean>?) {
        setData(dataList)
    }

    override fun setSearchContent(content: String) {
        keyword = content
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment reloads on resume; a hidden one keeps its current rows.
        if (isVisible){
            autoRefresh()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        adapter?.setOnItemClickListener { _, _, position ->
            DIntent.showAlbumDetailActivity(context, adapter?.data?.get(position))
        }
        // The listeners are installed before the presenters below are created, but they read the
        // presenters only when tapped, which happens after lazyInit has finished.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.data?.get(position)
            when(view.id){
                R.id.tv_edit -> {
                    // own album: edit it; someone else's: follow / unfollow it
                    val userId = adapter?.getItem(position)?.user_id
                    // The owner test compares the album's user_id with the current user id from
                    // DataCenter.
                    if (userId == DataCenter.getInstance().getCurrentUserId()){
                        DIntent.showAlbumEditActivity(context,item)
                    }else{
                        // The request type is derived from the row's current follow state, and
                        // position is passed on so that showFollowResult can update the same row.
                        JudgeUtils.unFollowSmWithDialog(context,followLikePresenter, JudgeUtils.getFollowRequestByState(item?.follow),
                        item?.collection_id.toString(), FollowType.FOLLOW_COLLECTION_TYPE,position)
                    }
                }
            }
        }

        searchPresenter = SearchPresenter(this, SearchModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
    }

    override fun onRefresh() {
        searchPresenter?.getSearchAlbums(0,Constants.REQUEST_LIMIT,0, keyword)
    }

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        // Copies the server's following_state into the row's follow field and then redraws only
        // that row, so its button reflects the new state.
        adapter?.data?.get(position)?.follow = responseBean.following_state
        adapter?.notifyItemChanged(position)
    }

}
