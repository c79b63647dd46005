/*
 * Shows a user's profile with a header, menu views, a follow footer and a paged timeline below
 * them. lazyInit wires the footer follow click, creates both presenters and then calls retry.
 * onRefresh asks UserInfoPresenter for the profile and TblCrossTimelinePresenter for the first
 * page, while onReachLimit fetches later pages. The presenters answer through showUserInfo and
 * showTblCrossTimeline, and showFollowResult keeps the stored userInfo, the footer and other
 * screens (via RxBus) in step after a follow change. userId must be set through withUserId before
 * loading, since every request uses it.
 */
package com.valtetor.toys52.ui.user.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.local.rxbus.RxBusFollowBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.UrlFormatUtils
import com.valtetor.toys52.ui.base.view.fragment.BasePullScrollFragment
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.common.model.TblCrossTimelineModel
import com.valtetor.toys52.ui.common.model.UserInfoModel
import com.valtetor.toys52.ui.common.presenter.TblCrossTimelinePresenter
import com.valtetor.toys52.ui.common.presenter.UserInfoPresenter
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.ShareDlgFragment
import com.valtetor.toys52.ui.widgets.UserInfoHeadView
import com.valtetor.toys52.ui.widgets.UserInfoMenuView

class UserInfoFragment : BasePullScrollFragment() ,UserInfoContract.IView,ShareUtils.ShareListener,TblCrossTimelineContract.IView{
    private var userId:Int = 0
    private var userInfo : UserInfoResponseBean? = null
    private var presenter: UserInfoPresenter? = null
    private var timelinePresenter: TblCrossTimelinePresenter? = null

    /**
     * Next page: the offset is the adapter's current item count (0 if adapter or data is null), so
     * with 20 rows loaded the request starts at 20 and asks for REQUEST_LIMIT more; false marks it
     * as not a refresh.
     */
    override fun onReachLimit() {
        timelinePresenter?.loadTblCrossTimeline(false,
                TblCrossForm(null, userId, null, null, null, 2, adapter?.data?.size
                    ?: 0, Constants.REQUEST_LIMIT))
    }

    override fun createBottomView(): View? {
        return LayoutInflater.from(requireContext()).inflate(R.layout.user_info_footerview,null,false)
    }

    override fun createHeadView(): View? {
        // If context is null, headView stays null and showUserInfo skips its setData.
        headView = context?.let { UserInfoHeadView(it) }
        return headView
    }
    private var headView : UserInfoHeadView? = null

    /**
     * Before the profile has loaded, userInfo is null, so shareBean is null and is passed on as
     * null. Otherwise the bean is built from the profile with the report and block entries
     * switched on.
     */
    override fun onRightBtnClick() {
        activity?.let { context ->
            val shareBean = userInfo?.getShareBean(context)
            shareBean?.apply {
                isShowReport = true
                isShowAddBlackList = true
            }

            ShareUtils.share(context, shareBean, this, object : ShareDlgFragment.ShareItemClickCallBack{
                override fun onShareReportClick(view: View) {
                    DIntent.showReportActivity(this@UserInfoFragment.context, userId, 6)
                }

                // Blocking only shows a toast and calls AppActivityManager's finishActivity.
                override fun onShareAddBlackListClick(view: View) {
                    ToastUtil.showShortToast(getString(R.string.shielded_site))
                    AppActivityManager.getAppManager().finishActivity()
                }
            })
        }
    }
    /**
     * Returns this so it can be chained while building the fragment, as UserInfoActivity does.
     */
    fun withUserId(userId: Int):UserInfoFragment{
        this.userId = userId
        return this
    }

    /**
     * Shows the title bar spinner, then reloads the profile and restarts the timeline at offset 0.
     * The spinner is hidden only in showTblCrossTimeline.
     */
    override fun onRefresh() {
        (findView(R.id.common_title_bar) as CommonTitleBar?)?.showLoading()
        presenter?.loadUserInfo(userId)
        timelinePresenter?.loadTblCrossTimeline(true,
                TblCrossForm(null, userId, null, null, null, 2,
                    0, Constants.REQUEST_LIMIT))
    }

    override fun showTblCrossTimeline(isRefresh: Boolean, timeLineBeanList: List<TimeLineResponseBean>?) {
        (findView(R.id.common_title_bar) as CommonTitleBar?)?.hideLoading()
        updateData(isRefresh,timeLineBeanList)
    }

    override fun showLoadingView() {
        ToastUtil.showShortToast(getString(R.string.no_data))
    }

    /**
     * Position -1 marks the footer follow button, which is the value lazyInit passes. Only that
     * case updates every item and posts the new state with userId on RxBus.
     */
    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        super.showFollowResult(responseBean, position)
        userInfo?.followed_by_me = responseBean.isFollowed
        if (position == -1){
            setAllItemsFollowed(responseBean.isFollowed)
            RxBus.getInstance()?.post(RxBusFollowBean(responseBean.isFollowed,userId))
        }
        // Footer flags are derived from following_state by JudgeUtils, not from the stored
        // userInfo.
        updateFollowFooter(JudgeUtils.getFollowingMeByState(responseBean.following_state),
            JudgeUtils.getFollowedByByState(responseBean.following_state))
    }
    /**
     * Text and colour are applied only when JudgeUtils returns non-null. The non-null cast means
     * tv_follow_footer must be present in the layout.
     */
    private fun updateFollowFooter(following_me: Boolean, followed_by_me: Boolean) {
    val followTxt = JudgeUtils.getFollowTxt(context, following_me, followed_by_me)
        if (followTxt != null) {
            (findView(R.id.tv_follow_footer) as TextView).setText(followTxt)
        }
        val followTxtColor = JudgeUtils.getFollowTxtColor(context, following_me, followed_by_me)
        if (followTxtColor != null) {
            val color = followTxtColor
            (findView(R.id.tv_follow_footer) as TextView).setTextColor(color)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        (findView(R.id.common_title_bar) as CommonTitleBar?)?.setTitleText(getString(R.string.user_info_page_name))
        (findView(R.id.ll_follow_container) as LinearLayout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The current followed_by_me picks both the follow process and the request kind.
                // The -1 position sends the result into the footer branch of showFollowResult.
                JudgeUtils.followTotalProcess(userInfo?.followed_by_me,
                    context,
                    this@UserInfoFragment.followLikePresenter,
                    JudgeUtils.getFollowRequestByIsUserFollow(userInfo?.followed_by_me),userId.toString(),
                    FollowType.FOLLOW_USER_TYPE,-1)
            }
        })
        // Presenters are created after the views are wired and before retry, so the first loads
        // have presenters to call.
        presenter = UserInfoPresenter(this, UserInfoModel())
        timelinePresenter = TblCrossTimelinePresenter(this, TblCrossTimelineModel())

        retry()
    }

    override fun showUserInfo(responseBean: UserInfoResponseBean) {
        userInfo = responseBean
        context?.let {
            // With no user_image, load receives null. Otherwise the URL is formatted for the
            // iv_header view before loading.
            GlideProxy().with(it).load(responseBean.user_image?.let { image ->
                UrlFormatUtils.getFormatUrl(findView(R.id.iv_header) as ImageView,
                                            image,
                                            -1118481)
            })?.into(findView(R.id.iv_header) as ImageView)
        }
        headView?.setData(responseBean)
        (findView(R.id.user_info_menu_view_suspend) as UserInfoMenuView?)?.setData(responseBean)
        (findView(R.id.user_info_menu_view_scrolled) as UserInfoMenuView).setData(responseBean)
        updateFollowFooter(responseBean.following_me,responseBean.followed_by_me)
    }

    override fun onShareComplete() {
        ToastUtil.showShortToast(getString(R.string.share_success_simple))
    }
    /**清除ViewCache*/
    private var viewCache: HashMap<Int,View>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }
    /**
     * Clearing the cache here drops references into the destroyed hierarchy, so a recreated view
     * is not served stale ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    /**获取对应id的View*/
    override fun findView(id:Int):View?{
        if (viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view==null){
            // Before a view exists getView() is null, so null is returned. Only non-null results
            // are cached, so a later call retries.
            view = getView()?.findViewById(id)
            if (view != null){
                viewCache?.put(id,view)
            }
        }
        return view
    }
}
