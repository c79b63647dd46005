/*
 * Shows the current user's communities in a refreshable list so the user can pick one and hand the
 * choice back to the caller. Rows come from the presenter through showGroupList, which shows only
 * the allOwnJoinDataList part of the response. A header row returns a result through DIntent
 * without any community data, while tapping a row returns that community's id, logo and name.
 * onRefresh reloads from offset 0, and onNoMoreData requests more starting at the number of rows
 * already loaded. Both requests use the current user id, or 0 when none is set.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.bean.responsebean.CommunityEntity
import com.valtetor.toys52.bean.responsebean.GroupResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupContract
import com.valtetor.toys52.ui.tabGroup.model.GroupModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupPresenter
import com.valtetor.toys52.ui.tabGroup.view.adapter.GroupAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_title_layout.*

class GroupSelectActivity : BaseRecyActivity<CommunityEntity, BaseViewHolder>(), RefreshEventListener,
    GroupContract.IView {

    private var presenter: GroupPresenter? = null
    // Always TYPE_MINE here; nothing in this class reassigns it.
    private var groupType: GroupType = GroupType.TYPE_MINE

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        common_title_bar.setTitleText(getString(R.string.select_community))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(View.OnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        })
        // Inflated against recycler_view but not attached to it, so it gets list layout params and
        // is then added by the adapter as a header.
        val headView = LayoutInflater.from(this).inflate(R.layout.header_community_list, recycler_view, false)
        headView?.setOnClickListener(View.OnClickListener {
            DIntent.setResultGroupSelectActivity(this)
        })
        adapter?.addHeaderView(headView)

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Every field is read null-safely, so a missing row or item passes nulls on to
                // DIntent instead of throwing.
                val bean = adapter?.getItem(i)
                val communityId = bean?.item?.id
                val avatarUrl = bean?.item?.logo
                val title = bean?.item?.name
                DIntent.setResultGroupSelectActivityOnItemRoot(this@GroupSelectActivity, communityId, avatarUrl, title)
            }
        })

        presenter = GroupPresenter(this, GroupModel())
        // Starts the first load as soon as the presenter exists, without waiting for a pull
        // gesture.
        onRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<CommunityEntity, BaseViewHolder>? {
        return GroupAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun showGroupList(groupResponseBean: GroupResponseBean) {
        setAdapterData(groupResponseBean.allOwnJoinDataList)
    }

    override fun onNoMoreData() {
        // Uses the loaded row count as the offset: with 20 rows shown, the next request starts at
        // 20.
        presenter?.groupList(DataCenter.getInstance().getCurrentUserId() ?: 0, groupType, adapter?.data?.size ?: 0)
    }

    override fun onRefresh() {
        // Offset 0 requests the list from the start again.
        presenter?.groupList(DataCenter.getInstance().getCurrentUserId() ?: 0, groupType, 0)
    }
}
