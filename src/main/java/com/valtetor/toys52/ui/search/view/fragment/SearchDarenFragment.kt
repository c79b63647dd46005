/*
 * Lists user search results for the current keyword and handles taps on a row's avatar, level and
 * follow views. onRefresh requests from offset 0, and results arrive through showSearchDarens. A
 * follow tap either follows at once or asks for confirmation before unfollowing. The outcome
 * returns through showFollowResult with the row position, so only that row is updated. Both
 * presenters are created at the start of lazyInit, before the click listener is set.
 */
package com.valtetor.toys52.ui.search.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.DarenSearchResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.search.contract.SearchContract
import com.valtetor.toys52.ui.search.model.SearchModel
import com.valtetor.toys52.ui.search.presenter.SearchPresenter
import com.valtetor.toys52.ui.search.view.adapter.DarenAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class SearchDarenFragment : BaseRecyLazyFragment<DarenSearchResponseBean, BaseViewHolder>(),RefreshEventListener, SearchContract.IView, FollowLikeContract.IView {

    var page: Int =0
    var limit: Int = 0
    private var searchPresenter:SearchPresenter? =null
    private var followLikePresenter:FollowLikePresenter?= null

    /**
     * Empty until setSearchContent runs; refresh and load-more both send the value held at call
     * time.
     */
    var keyword:String = ""

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.recycler_view)
    }

    override fun createAdapter(): BaseQuickAdapter<DarenSearchResponseBean, BaseViewHolder>? {
        return DarenAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById(R.id.easy_refresh_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun onReachLimit() {
        // Load-more offset is the current row count, and limit is 20 here, as onRefresh
        // asks for 20.
        searchPresenter?.getSearchDarens(keyword,adapter?.itemCount?: 0, limit = 20)
    }

    override fun showSearchDarens(dataList: List<DarenSearchResponseBean>?) {
        setData(dataList)
    }

    override fun setSearchContent(content: String) {
        keyword = content
    }

    override fun onResume() {
        super.onResume()
        // Reloads from offset 0 on each resume, but only while the fragment is visible.
        if (isVisible){
            autoRefresh()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        searchPresenter = SearchPresenter(this, SearchModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        // The lambda's adapter parameter shadows the fragment's own adapter, which is why the body
        // reaches the typed list through this.adapter.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_user, R.id.level -> {
                    // Avatar and level taps both open the user page for that row's user_id.
                    DIntent.showUserInfoActivity(context, (this.adapter?.data?.get(position)?.user_id))
                }

                R.id.follow -> {
                    val item = this.adapter?.data?.get(position)
                    // Nothing happens when the fragment's adapter or the item at this position is
                    // null.
                    if (item!=null){
                        // The cast is needed because the listener's adapter parameter does not
                        // carry the element type.
                        val mItem = adapter?.data?.get(position) as DarenSearchResponseBean
                        // not followed yet: follow directly; already followed: confirm unfollow
                        if (mItem.followed && mItem.user_follow.not()
                                || mItem.followed.not() && mItem.user_follow.not()) {
                            // Only user_follow decides the branch. With user_follow false the
                            // request is FOLLOW whatever followed holds, and with user_follow true
                            // the unfollow dialog is shown.
                            followLikePresenter?.follow(
                                    Constants.STATUS.FOLLOW,
                                    (this.adapter?.data?.get(position)?.user_id).toString(),
                                    FollowType.FOLLOW_USER_TYPE,position
                            )
                        } else if (mItem.followed && mItem.user_follow
                                || mItem.followed.not() && mItem.user_follow) {
                            // The dialog path runs only when both a context and the follow
                            // presenter are present; otherwise the tap is dropped.
                            context?.let {
                                followLikePresenter?.let { presenter->
                                    JudgeUtils.unFollowSmWithDialog(it,presenter,Constants.STATUS.UNFOLLOW,
                                            this.adapter?.data?.get(position)?.user_id.toString()+"",FollowType.FOLLOW_USER_TYPE,position)
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onRefresh() {
        searchPresenter?.getSearchDarens(keyword,0,limit=20)
    }

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        val followState = responseBean.following_state
        // Any non-zero following_state marks the row as followed, so 0 gives false and 1 gives
        // true; followed is left as it was.
        this.adapter?.data?.get(position)?.user_follow = followState != 0
        // Redrawing the row runs DarenAdapter.convert again, which picks the follow icon from the
        // updated flag.
        this.adapter?.notifyItemChanged(position)
    }
}
