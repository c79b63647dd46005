/*
 * Shows one group's detail page on a pull-zoom list, with a banner image, a recycler header view
 * filled with the group data, a paged timeline and a bottom bar offering either join or upload.
 * lazyInit builds the header view and both presenters, wires the listeners and then calls retry().
 * onRefresh asks the detail presenter for the group detail and the first timeline page, whose
 * results come back through showCommunityDetail and showTimeLineList. Scrolling fades the title
 * bar in, and the share dialog's callbacks open the edit, member and quit flows.
 */
package com.valtetor.toys52.ui.tabGroup.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.bean.local.enumtype.UserType
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.ext.setVisible
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.fragment.BasePullZoomFragment
import com.valtetor.toys52.ui.tabGroup.contract.GroupApplyJoinContract
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailContract
import com.valtetor.toys52.ui.tabGroup.model.GroupApplyJoinModel
import com.valtetor.toys52.ui.tabGroup.model.GroupDetailModel
import com.valtetor.toys52.ui.tabGroup.presenter.CommunityDetailPresenter
import com.valtetor.toys52.ui.tabGroup.presenter.GroupApplyJoinPresenter
import com.valtetor.toys52.ui.widgets.GroupDetailRecyHeaderView
import com.valtetor.toys52.ui.widgets.ShareDlgFragment

import kotlinx.android.synthetic.main.detail_utils_community.*
import kotlinx.android.synthetic.main.frag_group_detail_pullzoom_header.*
import kotlinx.android.synthetic.main.fragment_base_pull_zoom.*

/**
 * 星群详情
 */
class FragmentGroupDetail : BasePullZoomFragment(), GroupDetailContract.IView, View.OnClickListener,
        ShareDlgFragment.ShareItemClickCallBack, ShareUtils.ShareListener,
        GroupApplyJoinContract.IView {

    // Created in lazyInit, so every call through it before then is skipped by the safe call.
    private var detailPresenter: CommunityDetailPresenter? = null
    private var applyJoinPresenter: GroupApplyJoinPresenter? = null

    // Added to the adapter as a list header; it receives the whole detail bean on each detail
    // load.
    private var headerView: GroupDetailRecyHeaderView? = null
    /** 顶部图片区域高度 */
    private var headerHeight = 0f
    /** 星群id */
    var communityId: Int = 0
    /** 星群名 */
    private var communityName: String? = null
    /** 星群开放标志 */
    private var openFlag = 0
    /** 用户类型，为 MINE 时显示标题栏右侧按钮 */
    private var userType: UserType = UserType.USERS
    /** 星群数据 */
    private var communityDetail: CommunityDetailResponseBean? = null

    // Called by ShareUtils because this fragment is passed as its share listener.
    override fun onShareComplete() {
        ToastUtil.showShortToast(getString(com.valtetor.toys52.R.string.share_success_simple))
    }

    override fun onShareEditCommunityClick(v: View) {
        DIntent.showGroupCreateActivity(context, communityId)
    }

    // Position 0 is the single entry of the others array, the confirm button. Cancel and outside
    // taps do nothing.
    override fun onShareQuitCommunityClick(v: View) {
        AlertView(context!!.getString(com.valtetor.toys52.R.string.reminder),
                context!!.getString(com.valtetor.toys52.R.string.quit_confirm),
                context!!.getString(com.valtetor.toys52.R.string.cancel),
                arrayOf(context!!.getString(com.valtetor.toys52.R.string.confirm)),
                null, context,
                AlertView.Style.Alert,
                OnItemClickListener { _, position ->
                    if (position == 0) {
                        detailPresenter?.joinCommunity(communityId)
                    }
                }).setCancelable(true).show()
    }

    override fun OnShareMemberClick(v: View) {
        DIntent.showGroupMemberActivity(context, communityId)
    }

    // Reloads the detail and the timeline from offset 0 with the refresh flag set, so updateData
    // can replace the list rather than append to it.
    override fun onRefresh() {
        common_title_bar.showLoading()
        detailPresenter?.loadCommunityDetail(communityId)
        detailPresenter?.getTimeLineList(communityId, 0, com.valtetor.toys52.common.utils.Constants.REQUEST_LIMIT, true)
    }

    // Caches the bean for later use by the share button and the join click, and refreshes the
    // title, banner and header from it.
    override fun showCommunityDetail(responseBean: CommunityDetailResponseBean) {
        common_title_bar.hideLoading()
        communityDetail = responseBean
        // A missing item falls back to 0, the same value onClick treats as an open join.
        openFlag = responseBean.item?.open_flag ?: 0
        communityName = responseBean.item?.name
        common_title_bar.setTitleText(communityName)
        GlideProxy().with(context!!).load(responseBean.item?.banner)?.into(iv_header)
        // 传递星群数据，设置详情页头部
        headerView?.setData(responseBean)

        //设置底部添加和已加入的入口
        val isMember = responseBean.item?.isMember
        // Strict comparisons: when isMember is null, both entries are hidden.
        ll_add.setVisible(isMember == false)
        ll_upload.setVisible(isMember == true)
    }

    // The list may be null. Handling of null and of the refresh flag is left to updateData.
    override fun showTimeLineList(responseBeanList: List<TimeLineResponseBean>?, isRefresh: Boolean) {
        common_title_bar.hideLoading()
        updateData(isRefresh, responseBeanList)
    }

    // Switches the bottom bar back to the join entry and shows the quit-success toast.
    override fun showEmpty() {
        ll_add?.visibility = View.VISIBLE
        ll_upload?.visibility = View.GONE
        ToastUtil.showShortToast(getString(R.string.quit_success))
    }

    override fun lazyInit() {
        super.lazyInit()

        // Pixel height of the banner area, used as the divisor for the title bar fade.
        headerHeight = resources.getDimensionPixelOffset(R.dimen.group_detail_pull_zoom_header_height)
                .toFloat()
        // The title bar starts fully transparent over the banner.
        common_title_bar.setTotalAlpha(0f)
        common_title_bar.setRightIconVisible(userType == UserType.MINE)
        headerView = GroupDetailRecyHeaderView(context!!)
        // If the adapter is null, the header is never attached, though it still receives data.
        adapter?.addHeaderView(headerView!!)

        detailPresenter = CommunityDetailPresenter(this, GroupDetailModel())
        applyJoinPresenter = GroupApplyJoinPresenter(this, GroupApplyJoinModel())

        initListeners()

        retry()
    }

    private fun initListeners() {
        ll_add.setOnClickListener(this)
        ll_upload.setOnClickListener(this)
        headerView?.mOnRecyHeaderViewClickListener = object : GroupDetailRecyHeaderView.OnRecyHeaderViewClickListener {
            override fun onMemberContainerClick() {
                DIntent.showGroupMemberActivity(context, communityId)
            }
        }
        // Does nothing until a detail has loaded, because communityDetail is null before then and
        // no share bean is built.
        common_title_bar.setOnRightBtnClickListener(View.OnClickListener {
            val shareBean = communityDetail?.generateShareBean(it.context)
            shareBean?.communityId = this.communityId
            shareBean?.shareTopMsg = getString(R.string.group_edit_go_pc)
            if (shareBean != null) {
                activity?.let { hostActivity -> ShareUtils.share(hostActivity, shareBean, this, this) }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_add -> {
                // Only an explicit open_flag of 0 applies directly, with an empty message and
                // position -1. A null detail or item compares unequal and opens the join screen
                // instead.
                if (communityDetail?.item?.open_flag == 0) {
                    applyJoinPresenter?.applyJoinGroup(communityId, "", -1)
                } else {
                    DIntent.showJoinGroupActivity(context, communityId)
                }
            }
            R.id.ll_upload -> {
                // Passes the group id and name so that the photo picker can release into this
                // group. The name may still be null if no detail has loaded.
                DIntent.showSelectPhotoActivityForResult(
                        activity,
                        ReleaseBean(Constants.STATUS.COMMUNITY, this.communityId, communityName),
                        null,
                        false
                )
            }
        }
    }

    override fun createHeadView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.frag_group_detail_pullzoom_header, null, false)
    }

    override fun createBottomView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.detail_utils_community, null, false)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    // Uses the number of loaded items as the next offset. For example, with 20 items loaded, the
    // next page starts at 20 with the same limit and no refresh flag.
    override fun onReachLimit() {
        detailPresenter?.getTimeLineList(communityId, adapter?.data?.size ?: 0, com.valtetor.toys52.common.utils.Constants.REQUEST_LIMIT, false)
    }

    override fun onZoomScrolled(x: Int, y: Int, oldX: Int, oldY: Int) {
        // The fade is proportional to the scroll offset. With a 300 px header, y = 150 gives alpha
        // 0.5, and offsets past 300 give values above 1 unclamped.
        val alpha = 1f * y / headerHeight
        common_title_bar.setTotalAlpha(alpha)
    }

    // The position argument is ignored. The bar switches to upload without reloading the detail,
    // so communityDetail keeps its old membership data.
    override fun onApplyJoinSuccess(position: Int) {
        Toast.makeText(context, getString(R.string.join_success), Toast.LENGTH_SHORT).show()
        ll_add.visibility = View.GONE
        ll_upload.visibility = View.VISIBLE
    }

    override fun isTopicLayout(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
