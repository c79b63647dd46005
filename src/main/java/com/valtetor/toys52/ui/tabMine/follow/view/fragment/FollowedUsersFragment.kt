/*
 * Lists the users a given user follows and lets the viewer change the follow state from each row.
 * Two presenters share the fragment as their view. FollowedUsersPresenter loads pages into setData
 * through showFollowedUsers. FollowLikePresenter handles the follow button and reports back
 * through showFollowResult, which drops that row. Both presenters are created in lazyInit after
 * the click listeners, and retry() runs last.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.FollowsUserResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedUserContract
import com.valtetor.toys52.ui.tabMine.follow.model.FollowedUsersModel
import com.valtetor.toys52.ui.tabMine.follow.presenter.FollowedUsersPresenter
import com.valtetor.toys52.ui.tabMine.follow.view.adapter.FollowsUserAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_layout.*

class FollowedUsersFragment :
    BaseRecyLazyFragment<FollowsUserResponseBean, BaseViewHolder>(),
    RefreshEventListener,
    FollowedUserContract.IView, FollowLikeContract.IView {


    // Dereferenced with !! in onRefresh and onReachLimit, so neither may run before lazyInit
    // assigns it.
    private var userPresenter: FollowedUsersPresenter? = null
    // Handed to JudgeUtils when the follow button is tapped, and null until lazyInit creates it.
    private var likePresenter: FollowLikePresenter? = null
    private var userId = 0

    // A chainable setter for the user whose follows are listed. Call it before lazyInit so
    // requests carry this id instead of 0.
    fun setUserId(mCurUserId: Int): FollowedUsersFragment {
        this.userId = mCurUserId
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun createAdapter(): BaseQuickAdapter<FollowsUserResponseBean, BaseViewHolder>? =
        FollowsUserAdapter()

    override fun getRefreshLayout(): EasyRefreshLayout? = easy_refresh_layout

    override fun onRefresh() {
        // Unlike the other follow lists, offset and limit are passed as numbers, with the user id
        // last.
        userPresenter!!.requestFollowedUsers(
            easy_refresh_layout.mPageOffset,
            easy_refresh_layout.mPageLimit, userId
        )
    }

    override fun onReachLimit() {
        userPresenter!!.requestFollowedUsers(
            easy_refresh_layout.mPageOffset,
            easy_refresh_layout.mPageLimit, userId
        )
    }

    override fun showFollowedUsers(beanList: List<FollowsUserResponseBean>?) {
        setData(beanList)
    }

    override fun lazyInit() {
        super.lazyInit()
        // A row tap opens the profile of that row's target_user, which is read from this
        // fragment's adapter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            DIntent.showUserInfoActivity(
                activity,
                this@FollowedUsersFragment.adapter?.data?.get(position)?.target_user
            )
        }
        // Child clicks come from the btn_follow that FollowsUserAdapter registers. The bean is
        // looked up from this fragment's adapter, and the tap is ignored when the adapter or its
        // data is null.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean: FollowsUserResponseBean? =
                this@FollowedUsersFragment.adapter?.data?.get(position)
            if (bean != null) {
                when (view.id) {
                    R.id.btn_follow -> {
                        // The request type is derived from the row's current relation, and the
                        // target id is sent as a string. The row position is passed along as well;
                        // showFollowResult later receives a position and removes that row.
                        JudgeUtils.unFollowSmWithDialog(context, likePresenter,
                            JudgeUtils.getFollowRequestByRelation(bean.relation),
                            bean.target_user.toString(),
                            FollowType.FOLLOW_USER_TYPE, position
                        )
                    }
                }
            }
        }
        // Sets the adapter on recycler_view after both click listeners have been attached to it.
        recycler_view.setAdapter(adapter)
        userPresenter = FollowedUsersPresenter(this@FollowedUsersFragment, FollowedUsersModel())
        likePresenter = FollowLikePresenter(this@FollowedUsersFragment, FollowLikeModel())
        retry()
    }

    // Removes the row at the reported position whatever the response holds. For example, position
    // 3 drops the fourth row, and the rows below shift up by one.
    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        adapter?.remove(position)
    }
}
