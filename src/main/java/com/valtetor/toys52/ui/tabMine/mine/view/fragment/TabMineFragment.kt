/*
 * Runs the Mine tab: a header with the user's profile, coins and experience, and a container of
 * menu items with badges. initData wires the clicks and, for a logged-in user, shows the cached
 * user info from DataCenter. It then creates the presenter. retry runs on onResume and whenever
 * the tab is shown again, and asks the presenter to reload user info and message counts. These
 * come back through showUserInfo and showMessageCount. Header and item clicks open activities
 * through DIntent, and some item clicks clear that item's badge first.
 */
package com.valtetor.toys52.ui.tabMine.mine.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.MineItemBean
import com.valtetor.toys52.bean.local.UserHeaderBean
import com.valtetor.toys52.bean.local.enumtype.MineItemPosType
import com.valtetor.toys52.bean.local.enumtype.UserCoinExpType
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.fragment.ProgressFragment
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.common.model.UserInfoModel
import com.valtetor.toys52.ui.common.presenter.UserInfoPresenter
import com.valtetor.toys52.ui.widgets.MineHeaderView
import com.valtetor.toys52.ui.widgets.MineItemViewContainer

class TabMineFragment : ProgressFragment(), UserInfoContract.IView,MineItemViewContainer.OnMineItemClickListener,
    MineHeaderView.OnChildViewClickListener{

    /**
     * The presenter stays null until the end of initData, so retry does nothing before then.
     */
    private var userInfoPresenter:UserInfoPresenter?=null

    /**
     * Coin and experience clicks open the same activity; the UserCoinExpType argument picks which
     * one.
     */
    override fun onCoinClick() {
        DIntent.showUserCoinExpActivity(context, UserCoinExpType.TYPE_COIN, DataCenter.getInstance().getCurrentUserId())
    }

    override fun onAvatarClick() {
        DIntent.showUserInfoActivity(context, DataCenter.getInstance().getCurrentUserId())
    }

    // Reloads the current user's info and the message counts
    override fun retry() {
        // User info is requested only when the current user id is non-null. Message counts are
        // requested either way.
        DataCenter.getInstance().getCurrentUserId()?.toInt()?.let { userInfoPresenter?.loadUserInfo(it) }
        userInfoPresenter?.loadMessageCount()
    }

    override fun showMessageCount(responseBean: MessageCountResponseBean) {
        // requireView needs the fragment's view to still exist when the presenter delivers counts.
        requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).updateMessageCounts(responseBean)
    }

    override fun getLayoutId(): Int =
        R.layout.tab_mine2_fragment

    override fun onItemClick(mineItemBean: MineItemBean?) {
        // A null bean or an unlisted type falls through to the empty else. Like, comment, fans and
        // group notice clear their badge before opening. The other items open directly.
        when(mineItemBean?.mType){
            MineItemPosType.TYPE_LIKE->{
                requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).setItemBadgeShown(MineItemPosType.TYPE_LIKE,false)
                DIntent.showMineLikeActivity(context)
            }
            MineItemPosType.TYPE_COMMENT->{
                requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).setItemBadgeShown(MineItemPosType.TYPE_COMMENT,false)
                DIntent.showCommentListActivity(context)
            }
            MineItemPosType.TYPE_FANS->{
                requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).setItemBadgeShown(MineItemPosType.TYPE_FANS,false)
                DIntent.showFansListActivity(context,DataCenter.getInstance().getCurrentUserId()) }
            MineItemPosType.TYPE_FOLLOW->DIntent.showFollowListActivity(context,DataCenter.getInstance().getCurrentUserId())
            MineItemPosType.TYPE_BILL->DIntent.showBillListActivity(context)
            MineItemPosType.TYPE_GROUP_NOTICE->{
                requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).setItemBadgeShown(MineItemPosType.TYPE_GROUP_NOTICE,false)
                DIntent.showGroupNoticeActivity(context)
            }
            MineItemPosType.TYPE_MINE_QRCODE->DIntent.showMineQRCodeActivity(context)
            MineItemPosType.TYPE_SETTING->DIntent.showSettingActivity(context)
            MineItemPosType.TYPE_TEST->DIntent.showTestActivity(context)
            else -> {}
        }
    }

    override fun initData() {
        super.initData()
        // The title view is looked up with a safe call, so a layout without tv_title is skipped.
        requireView().findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.tab_mine)
        requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).mOnItemClickListener = this
        requireView().findViewById<ImageView>(R.id.iv_scan_qrcode).setOnClickListener {
            // The scanner opens only from the permission-granted callback. If permission is
            // denied, nothing is opened here.
            PermissionPageUtils.requestCameraPermission(context, object : PermissionPageUtils.OnPermissionSuccessListener {
                override fun onGetPermissionSuccess() {
                    DIntent.showQrScanActivity(context)
                }
            })
        }

        // The header's login state is refreshed before the click wiring below is chosen.
        requireView().findViewById<MineHeaderView>(R.id.mine_header_view).refreshLoginState()

        if (DataCenter.getInstance().isLoggedIn()) {
            // Only logged-in users get the per-part callbacks (coin, avatar, experience). A
            // logged-out user's tap on the whole header opens login instead.
            requireView().findViewById<MineHeaderView>(R.id.mine_header_view).mOnChildViewClickListener = this
            // The cached info is shown right away. retry later replaces it with freshly loaded
            // data.
            val bean = DataCenter.getInstance().getUserInfo()
            bean?.let {
                showUserInfo(it)
            }

        } else {
            requireView().findViewById<MineHeaderView>(R.id.mine_header_view).setOnClickListener(View.OnClickListener {
                DIntent.showLoginActivity(context)
            })
        }
        userInfoPresenter = UserInfoPresenter(this,UserInfoModel())

    }

    override fun onExperienceClick() {
        DIntent.showUserCoinExpActivity(context,UserCoinExpType.TYPE_EXP,DataCenter.getInstance().getCurrentUserId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Show/hide tab switches do not trigger onResume, so reload here when the tab becomes visible
     * again.
     */
    override fun onHiddenChanged(hidden:Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            retry()
        }
    }

    override fun onResume() {
        super.onResume()
        retry()
    }

    override fun showUserInfo(responseBean: UserInfoResponseBean) {
        // When level is null, all four level values are passed as null.
        requireView().findViewById<MineHeaderView>(R.id.mine_header_view).setData(UserHeaderBean(
            responseBean.user_nick, responseBean.gold,
            responseBean.user_image,
            JudgeUtils.getBrandRes(
                responseBean.user_role_brand,
                responseBean.user_role_daren
            ),
            responseBean.level?.exp_percent,
            responseBean.level?.lv_exp,
            responseBean.level?.up_need_exp,
            responseBean.level?.lv
        ))

        // The bill badge follows the ticket count: 3 shows it, 0 hides it.
        requireView().findViewById<MineItemViewContainer>(R.id.mine_item_container).setItemBadgeShown(MineItemPosType.TYPE_BILL,responseBean.ticket != 0)
    }
    /**
     * Left empty, so presenter loads show no progress indicator from this fragment.
     */
    override fun showLoading() {
    }
}
