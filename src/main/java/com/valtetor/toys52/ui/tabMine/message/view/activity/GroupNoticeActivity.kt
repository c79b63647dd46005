/*
 * Shows the group notice list in a refreshable RecyclerView and lets the user accept a request
 * from a row. initViews sets up the title bar and the row click handling, then creates the
 * presenter and calls autoRefresh. The refresh and load-more callbacks ask the presenter for a
 * page by offset. Its callbacks either pass the page to setAdapterData or flag a single row as
 * agreed without reloading the list.
 */
package com.valtetor.toys52.ui.tabMine.message.view.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupNoticeJoinStateType
import com.valtetor.toys52.bean.responsebean.GroupNoticeResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.tabMine.message.contract.GroupNoticeContract
import com.valtetor.toys52.ui.tabMine.message.model.GroupNoticeModel
import com.valtetor.toys52.ui.tabMine.message.presenter.GroupNoticePresenter
import com.valtetor.toys52.ui.tabMine.message.view.adapter.GroupMessageAdapter
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class GroupNoticeActivity : BaseRecyActivity<GroupNoticeResponseBean, BaseViewHolder>(), RefreshEventListener,
        GroupNoticeContract.IView {
    /**
     * Null until near the end of initViews, so click and refresh handlers check it before they use
     * it.
     */
    private var presenter: GroupNoticePresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The back button closes this activity through AppActivityManager.
        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppActivityManager.getAppManager().finishActivity(this@GroupNoticeActivity)
            }
        })
        findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(getString(R.string.community_message))
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightVisible(false)
        // If adapter is null at this point, child clicks on the rows are never wired up.
        if(adapter != null) {
            adapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    val bean: GroupNoticeResponseBean? = if (adapter != null) adapter!!.getItem(position) else null
                    when (view.id) {
                        R.id.btn_agree -> if (bean != null) {
                            // Only type 1 notices send a request, and the notice's message is sent
                            // as explain. For example, a type 1 row at position 3 sends its
                            // quanzi_id, about_user and message, and on success row 3 is marked
                            // agreed.
                            if (bean.type == 1 && presenter != null) {
                                presenter!!.agreeJoinOrRemoveGroup(bean.quanzi_id, bean.about_user, bean.message, position)
                            }
                        }
                        // Both the avatar and the name open the related user's profile; bean can
                        // be null here, so a null user id can be passed.
                        R.id.img_icon, R.id.text_user_name -> DIntent.showUserInfoActivity(this@GroupNoticeActivity, bean?.about_user)
                    }
                }
            })
        }
        // The presenter is created before autoRefresh, so any refresh callback it starts can reach
        // the presenter.
        presenter = GroupNoticePresenter(this, GroupNoticeModel())
        autoRefresh()
    }

    override fun showGroupNotices(beanList: List<GroupNoticeResponseBean>?) {
        // The list is nullable and is handed to setAdapterData unchanged.
        setAdapterData(beanList)
    }

    override fun createAdapter(): BaseQuickAdapter<GroupNoticeResponseBean, BaseViewHolder>? {
        return GroupMessageAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return findViewById(R.id.easy_refresh_layout)
    }

    override fun getRecyclerView(): RecyclerView? {
        return findViewById(R.id.recycler_view)
    }

    /**
     * Marks the row as agreed locally instead of reloading the list, then calls
     * refreshNotifyItemChanged with the same position and shows the success toast.
     */
    override fun markItemAgreed(position: Int) {
        if(adapter != null) {
            if(adapter!!.data != null)
                // position must lie inside data, because the list is indexed directly without a
                // range check.
                adapter!!.data[position]?.join_state = GroupNoticeJoinStateType.JOIN_STATE_AGREED.type
        }

        adapter?.refreshNotifyItemChanged(position)
        ToastUtil.showShortToast(getString(R.string.operation_success))
    }

    /**
     * For example, with 20 rows shown and a page limit of 20, this asks for offset 20 and limit
     * 20.
     */
    override fun onNoMoreData() {
        // The next page starts at the offset from adapter.itemCount and uses the refresh layout's
        // mPageLimit as its size.
        if (presenter != null) presenter!!.getNoticeMsg(adapter!!.itemCount, findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageLimit)
    }

    override fun onRefresh() {
        // A refresh always restarts at offset 0 with the same page limit.
        if (presenter != null) presenter!!.getNoticeMsg(0, findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageLimit)
    }
}
