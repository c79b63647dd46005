/*
 * Shows community groups of one GroupType in a refreshable, pageable list and lets the user open a
 * group or ask to join it. lazyInit resolves the user id, subscribes to join events, wires item
 * and child clicks and builds the two presenters. GroupPresenter answers through showGroupList and
 * GroupApplyJoinPresenter through onApplyJoinSuccess. Refresh requests offset 0 and reaching the
 * limit requests from the loaded count, both with the current userId and groupType, which the
 * chained setters configure.
 */
package com.valtetor.toys52.ui.tabGroup.view.fragment

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.JoinReasonEvent
import com.valtetor.toys52.bean.local.enumtype.GroupJoinState
import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.bean.responsebean.CommunityEntity
import com.valtetor.toys52.bean.responsebean.GroupResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.main.view.activity.MainActivity
import com.valtetor.toys52.ui.tabGroup.contract.GroupApplyJoinContract
import com.valtetor.toys52.ui.tabGroup.contract.GroupContract
import com.valtetor.toys52.ui.tabGroup.model.GroupApplyJoinModel
import com.valtetor.toys52.ui.tabGroup.model.GroupModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupApplyJoinPresenter
import com.valtetor.toys52.ui.tabGroup.presenter.GroupPresenter
import com.valtetor.toys52.ui.tabGroup.view.adapter.GroupAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class TabGroupChildFragment : BaseRecyLazyFragment<CommunityEntity, BaseViewHolder>(), RefreshEventListener, GroupContract.IView, GroupApplyJoinContract.IView {
    /**
     * Holds the RxBus subscription made in lazyInit so that onDestroy can dispose it.
     */
    private var joinEventDisposable: Disposable? = null
    private var groupPresenter: GroupPresenter? = null
    private var applyJoinPresenter: GroupApplyJoinPresenter? = null
    /**
     * 0 means no user was given; lazyInit then falls back to the logged-in user's id, which may
     * itself leave 0 when there is no user info.
     */
    private var userId: Int = 0
    private var groupType: GroupType = GroupType.TYPE_ALL

    override fun createAdapter(): BaseQuickAdapter<CommunityEntity, BaseViewHolder>? {
        return GroupAdapter()
    }

    override fun isLazyEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById<RecyclerView>(R.id.recycler_view)
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout)
    }

    override fun onReachLimit() {
        // The next page starts after the rows already loaded, e.g. 20 rows shown gives start 20;
        // with no adapter or data the start is 0.
        val start = adapter?.data?.size ?: 0
        groupPresenter?.groupList(userId, groupType, start)
    }

    fun setUserId(userId: Int) = apply {
        this.userId = userId
    }

    fun setGroupType(groupType: GroupType) = apply {
        this.groupType = groupType
    }

    override fun showGroupList(groupResponseBean: GroupResponseBean) {
        // Picks the list that matches groupType; a null list leaves the current rows untouched.
        groupResponseBean.getRealAllDataList(groupType)?.let { setData(it) }
    }

    override fun onApplyJoinSuccess(position: Int) {
        Toast.makeText(context, getString(R.string.join_success), Toast.LENGTH_SHORT).show()
        // Flips the row's join_state to the item's reverseJoinState, or to GROUP_UNJOIN when that
        // is null; position is the one the child click handler passed to applyJoinGroup.
        adapter?.data?.get(position)?.item?.join_state = adapter?.data?.get(position)?.item?.reverseJoinState?.type ?: GroupJoinState.GROUP_UNJOIN.type
        // Redraws only the changed row rather than the whole list.
        adapter?.notifyItemChanged(position)
    }

    override fun onRefresh() {
        groupPresenter?.groupList(userId, groupType, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops join events from calling retry after the fragment is destroyed.
        if (joinEventDisposable != null && !joinEventDisposable!!.isDisposed) {
            joinEventDisposable?.dispose()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 切换tab的时候，重新拉取组列表
            retry()
        }
    }

    override fun lazyInit() {
        super.lazyInit()

        if (userId == 0) {
            userId = DataCenter.getInstance().getUserInfo()?.user_id ?: 0
        }

        // Any JoinReasonEvent posted on RxBus with isJoin true reloads this list; other events are
        // ignored.
        joinEventDisposable = RxBus.getInstance()
                ?.observeType(JoinReasonEvent::class.java)
                ?.subscribe(Consumer { joinReasonEvent ->
            if (joinReasonEvent != null && joinReasonEvent.isJoin) {
                retry()
            }
        })

        adapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter?.getItem(position) as CommunityEntity?
            DIntent.showGroupDetailActivity(context, item?.item?.id ?: 0, null)
        }

        adapter?.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = adapter?.getItem(position) as CommunityEntity?
            when (view?.id) {
                // If open_flag is 0 and the user has not joined, a join request is sent with an
                // empty reason. If open_flag is 0 and the user has joined, nothing happens. Any
                // other open_flag, or a missing item, opens the join-group screen instead.
                R.id.tv_avatar_bottom_desc -> {
                    if (item?.item?.open_flag == 0) {
                        if (item.item?.isJoinGroup == false) {
                            // 加入组
                            applyJoinPresenter?.applyJoinGroup(item.item?.id ?: 0, "", position)
                        }
                    } else {
                        // 查看组
                        DIntent.showJoinGroupActivity(context, item?.item?.id ?: 0)
                    }
                }
            }
        }
        groupPresenter = GroupPresenter(this, GroupModel()).apply {
            // firstLoad is true only when the fragment is hosted by MainActivity.
            firstLoad = activity is MainActivity
        }
        applyJoinPresenter = GroupApplyJoinPresenter(this, GroupApplyJoinModel())
        // Runs last, after both presenters exist, because calls through them use ?. and would
        // silently do nothing while they are null.
        retry()
    }
}
