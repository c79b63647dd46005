/*
 * Shows a paged list of group members below a header that holds the own entry. autoRefresh leads
 * to onRefresh, which asks memberPresenter for offset 0, and showMemberList then fills the adapter
 * and the header. Follow taps on the header or on a row go through JudgeUtils.unFollowSmWithDialog
 * with followLikePresenter and a position, where -1 marks the header. showFollowResult then flips
 * the matching local follow state without reloading. Both presenters are created before
 * autoRefresh, because the refresh callbacks reach memberPresenter only through safe calls.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.tabGroup.contract.MemberListContract
import com.valtetor.toys52.ui.tabGroup.model.GroupMemberModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupMemberPresenter
import com.valtetor.toys52.ui.tabGroup.view.adapter.CommunityMemberAdapter
import com.valtetor.toys52.ui.widgets.CommunityMemberHeaderView
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_title_layout.*

class GroupMemberActivity: BaseRecyActivity<CommunityMemberBean.ItemBean, BaseViewHolder>(),
        RefreshEventListener, MemberListContract.IView, FollowLikeContract.IView {

    // This defaults to 0 when the GROUP_ID extra is missing, and it is sent with every member-list
    // request.
    private var groupId: Int = 0
    private var headerView: CommunityMemberHeaderView? = null
    // This is filled by showMemberList. Until the first load it is null, so header taps then pass
    // a null user ID and follow state.
    private var ownBean: CommunityMemberBean.OwnBean? = null
    private var memberPresenter: GroupMemberPresenter?= null
    private var followLikePresenter: FollowLikePresenter?= null

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The base class is initialised first. The adapter?.run block below relies on the adapter
        // existing by then and skips silently if it does not.
        super.initView(savedInstanceState)
        groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)

        common_title_bar.run {
            setTitleText(getString(R.string.community_member))
            // This screen has no right-button action, so the right button is hidden.
            setRightVisible(false)
            setOnLeftBtnClickListener {
                AppActivityManager.getAppManager().finishActivity(this@GroupMemberActivity)
            }
        }

        // The header is created before the adapter block so it can be added as the adapter's
        // header view.
        headerView = CommunityMemberHeaderView(this)
        headerView?.run {
            mOnChildViewClickListener = object : CommunityMemberHeaderView.OnChildViewClickListener{
                override fun onContentClick() {
                    DIntent.showUserInfoActivity(this@GroupMemberActivity, ownBean?.user_id)
                }

                override fun onFollowClick() {
                    // Position -1 tells showFollowResult that the change belongs to the header
                    // rather than to a list row.
                    JudgeUtils.unFollowSmWithDialog(this@GroupMemberActivity,
                            followLikePresenter,
                            JudgeUtils.getFollowRequestByIsFollow(ownBean?.follow),
                            ownBean?.user_id.toString(),
                            JudgeUtils.getFollowUserTypeByIsFollow(ownBean?.follow), -1)
                }
            }
        }

        adapter?.run {
            addHeaderView(headerView)
            // The position is used as an index into adapter data, and the same value is passed to
            // the follow request. showFollowResult later adds headerLayoutCount to it when
            // refreshing the row.
            setOnItemChildClickListener { _, view, position ->
                val item = this@GroupMemberActivity.adapter?.data?.get(position)
                when (view.id) {
                    R.id.iv_member_avatar -> {
                        DIntent.showUserInfoActivity(this@GroupMemberActivity, item?.user_id)
                    }
                    R.id.tv_member_name -> {
                        DIntent.showUserInfoActivity(this@GroupMemberActivity, item?.user_id)
                    }
                    R.id.iv_member_follow -> {
                        // The request and user type both depend on the row's current follow flag,
                        // so the same button either follows or unfollows.
                        JudgeUtils.unFollowSmWithDialog(this@GroupMemberActivity,
                                followLikePresenter,
                                JudgeUtils.getFollowRequestByIsFollow(item?.follow),
                                item?.user_id?.toString(),
                                JudgeUtils.getFollowUserTypeByIsFollow(item?.follow), position)
                    }
                }
            }
        }

        memberPresenter = GroupMemberPresenter(this, GroupMemberModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        // autoRefresh comes last, so memberPresenter already exists when onRefresh fires.
        autoRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<CommunityMemberBean.ItemBean, BaseViewHolder>? {
        return CommunityMemberAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun onNoMoreData() {
        // Loads the next page using the adapter's data size as the offset, falling back to 0 when
        // there is no adapter.
        memberPresenter?.loadMemberList(groupId, adapter?.data?.size ?: 0, Constants.REQUEST_LIMIT)
    }

    override fun onRefresh() {
        // A refresh always restarts at offset 0 with the page size from Constants.REQUEST_LIMIT.
        memberPresenter?.loadMemberList(groupId, 0, Constants.REQUEST_LIMIT)
    }

    override fun showMemberList(bean: CommunityMemberBean) {
        setAdapterData(bean.item)
        ownBean = bean.own
        // The header receives the own entry on every load, including refreshes.
        headerView?.setData(ownBean)
        headerView?.run {
            // The follow button is hidden when the logged-in user is the own user. If both IDs are
            // null they compare equal, so it is also hidden.
            setFollowViewVisible((DataCenter.getInstance().getUserInfo()?.user_id)
                    != ownBean?.user_id)
        }
    }

    override fun showFollowResult(bean: FollowResponseBean, position: Int) {
        // The response bean is not read: the header inverts its current mHeaderViewFollowState,
        // and a row inverts its follow flag.
        if (position == -1) {
            headerView?.run {
                updateFollowIcon(!mHeaderViewFollowState)
            }
        } else {
            adapter?.run {
                val entityBean = data[position]
                entityBean?.apply {
                    follow = !follow
                }
                // This adds the header count to convert a data index to an adapter position; for
                // example, data index 2 with one header refreshes adapter position 3.
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }

    override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
        // The qualified super call picks the default from FollowLikeContract.IView, since this
        // class has more than one supertype.
        super<FollowLikeContract.IView>.showLikeResult(responseBean, position)
    }

}
