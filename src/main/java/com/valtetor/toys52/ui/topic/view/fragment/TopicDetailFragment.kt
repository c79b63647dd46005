/*
 * Shows one topic's detail page: a pull-zoom cover header, a list header with counts, a bottom
 * follow/upload bar and a paged timeline of the topic's posts. ThemeInfoPresenter delivers the
 * topic info to showTopicInfo, and TblCrossTimelinePresenter delivers timeline pages to
 * showTblCrossTimeline. onRefresh starts both requests, and onReachLimit requests further pages.
 * The loaded topicInfo gates sharing, uploading and opening the member list, and it also carries
 * the follow state that updateFollowState keeps in sync. setThemeId must run before any load,
 * because every request is built from themeId.
 */
package com.valtetor.toys52.ui.topic.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.TopicInfoResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.fragment.BasePullZoomFragment
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import com.valtetor.toys52.ui.common.model.TblCrossTimelineModel
import com.valtetor.toys52.ui.common.presenter.TblCrossTimelinePresenter
import com.valtetor.toys52.ui.topic.contract.TopicInfoContract
import com.valtetor.toys52.ui.topic.model.ThemeInfoModel
import com.valtetor.toys52.ui.topic.presenter.ThemeInfoPresenter
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.ShareDlgFragment
import com.valtetor.toys52.ui.widgets.TopicDetailRecyHeaderView

import java.util.HashMap

class TopicDetailFragment : BasePullZoomFragment(), TopicInfoContract.IView,
    View.OnClickListener, ShareUtils.ShareListener,
    TblCrossTimelineContract.IView,
    ShareDlgFragment.ShareItemClickCallBack {
    override fun isTopicLayout(): Boolean {
        return true
    }

    private var themeId: Int = 0

    /**
     * Pixel height of the zoom header, read in lazyInit; onZoomScrolled divides the scroll offset
     * by it to fade the title bar.
     */
    private var pullZoomHeaderHeight: Float = 0.toFloat()
    private var headerViewHolder: TopicDetailRecyHeaderView? = null

    private var themeInfoPresenter: ThemeInfoPresenter? = null

    private var tblCrossTimelinePresenter: TblCrossTimelinePresenter? = null

    private var topicInfo: TopicInfoResponseBean? = null

    /**
     * Views found by id for the current view hierarchy; a null lookup result is stored but still
     * counts as a miss, so it is searched again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun lazyInit() {
        super.lazyInit()

        pullZoomHeaderHeight =
            resources.getDimensionPixelOffset(R.dimen.topic_detail_pull_zoom_header_height)
                .toFloat()

        // context!! requires the fragment to be attached when lazyInit runs.
        headerViewHolder = TopicDetailRecyHeaderView(context!!)
        adapter?.addHeaderView(headerViewHolder)
        // The member-more icon lives in the list header, not the fragment layout, so it is wired
        // here and handled in onClick.
        headerViewHolder?.findViewById<View>(R.id.iv_member_more)?.setOnClickListener(this)

        themeInfoPresenter = ThemeInfoPresenter(this, ThemeInfoModel())
        tblCrossTimelinePresenter =
            TblCrossTimelinePresenter(this, TblCrossTimelineModel())
        // setupTitleBar relies on findView finding the bar views, so it needs the fragment's view
        // to exist already; the !! casts there throw otherwise.
        setupTitleBar()

    }

    override fun onRefresh() {
        (findView(R.id.common_title_bar) as CommonTitleBar).showLoading()

        themeInfoPresenter?.loadTopicDetail(themeId)

        // The last TblCrossForm argument is 0 on refresh, while onReachLimit passes the loaded
        // item count, so it marks where the page starts.
        tblCrossTimelinePresenter?.loadTblCrossTimeline(
            true,
            TblCrossForm(2, themeId, 0)
        )
    }

    override fun showTblCrossTimeline(
        isRefresh: Boolean,
        timeLineBeanList: List<TimeLineResponseBean>?
    ) {
        (findView(R.id.common_title_bar) as CommonTitleBar).hideLoading()

        updateData(isRefresh, timeLineBeanList)
    }

    override fun onReachLimit() {
        // Example: with 20 items already in the adapter, the next request passes 20 and false, so
        // updateData appends instead of replacing.
        tblCrossTimelinePresenter?.loadTblCrossTimeline(
            false,
            TblCrossForm(2, themeId, adapter?.data?.size ?: 0)
        )
    }

    override fun createBottomView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.brand_detail_footer, null, false)
    }

    override fun createHeadView(): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.frag_topic_detail_pullzoom_header, null, false)
    }

    override fun onZoomScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        TLog.e(getLogTag(), "onPullZoomScroll l=$l t=$t oldl=$oldl oldt=$oldt  mPullZoomHeaderHeight=$pullZoomHeaderHeight")
        // Example: a header 300 px tall scrolled to t=150 gives endAlpha 0.5, so the arrow and
        // option icons sit at 0.5 alpha and the title bar fades in to 0.5.
        val endAlpha = t.toFloat() / pullZoomHeaderHeight
        TLog.e(getLogTag(), "onPullZoomScroll endAlpha=$endAlpha")
        findView(R.id.include_arrow_left)!!.alpha = 1f - endAlpha
        // The right option icon copies the left arrow's alpha so both fade together.
        findView(R.id.include_option_right)!!.alpha = findView(R.id.include_arrow_left)!!.alpha

        (findView(R.id.common_title_bar) as CommonTitleBar).setTotalAlpha(endAlpha)
    }


    /**
     * Returns this so the theme id can be set in a chain right after construction.
     */
    fun setThemeId(themeId: Int): TopicDetailFragment {
        this.themeId = themeId
        return this
    }


    private fun setupTitleBar() {
        (findView(R.id.ll_follow_container) as LinearLayout?)!!.setOnClickListener(this)
        (findView(R.id.ll_upload) as LinearLayout?)!!.setOnClickListener(this)

        (findView(R.id.common_title_bar) as CommonTitleBar).setTotalAlpha(0f)
        (findView(R.id.common_title_bar) as CommonTitleBar).setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(activity)
        }
        (findView(R.id.common_title_bar) as CommonTitleBar).setOnRightBtnClickListener {
            // Sharing needs the topic info loaded; before that, and when no share bean can be
            // built, the tap does nothing.
            if (topicInfo == null) {
                return@setOnRightBtnClickListener
            }

            val shareBean = topicInfo!!.generateShareBean(context)
            if (shareBean == null) {
                return@setOnRightBtnClickListener
            }

            activity?.let {
                ShareUtils.share(it, shareBean, this)
            }
        }
    }


    /**
     * Looks each id up once per view hierarchy and serves repeat calls from viewCache.
     */
    override fun findView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v: View? = viewCache!![resId]
        if (v == null) {
            // With no view yet (or after it is destroyed), this returns null without touching the
            // cache.
            val root = view ?: return null
            v = root.findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }


    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache so that, when the view is recreated, views from the destroyed
        // hierarchy are not returned.
        clearViewCache()
    }

    override fun isLazyEnabled(): Boolean {
        return false
    }

    override fun showTopicInfo(model: TopicInfoResponseBean) {
        topicInfo = model

        (findView(R.id.theme_title_name) as TextView).text = topicInfo!!.topic_name
        (findView(R.id.common_title_bar) as CommonTitleBar).setTitleText(topicInfo!!.topic_name)


        // The header's first count is posts plus albums, e.g. 12 posts and 3 albums show 15.
        topicInfo?.let { info ->
            headerViewHolder?.setInfo(info.post_count + info.album_count, info.follow_count, info.activity)
        }

        context?.let {
            GlideProxy().with(it).load(topicInfo?.topic_cover)?.error(R.mipmap.toys_long)
                ?.into(findView(R.id.iv_header) as ImageView)
        }

        // Applies the follow state last, after the text, header and cover image are set.
        updateFollowState(topicInfo!!.user_follow)
    }

    /**
     * Sets the follow label text and color from JudgeUtils, and ties the divider and upload
     * button's visibility to isFollowed.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        JudgeUtils.getFollowTxt(context, isFollowed)?.let {
            findView(R.id.fl_bottom_container)!!.findViewById<TextView>(R.id.tv_follow).text = it
        }
        JudgeUtils.getFollowTxtColor(context, isFollowed)?.let {
            findView(R.id.fl_bottom_container)!!.findViewById<TextView>(R.id.tv_follow).setTextColor(it)
        }
        setVisible(findView(R.id.vDivier)!!, isFollowed)
        setVisible(findView(R.id.ll_upload)!!, isFollowed)

        // Writes the state back into topicInfo, so the next follow tap builds its request from the
        // current state.
        topicInfo?.user_follow = isFollowed
    }

    override fun showFollowResult(followResponseBean: FollowResponseBean, pos: Int) {
        super.showFollowResult(followResponseBean, pos)

        // -1 is the position the follow tap in onClick sends, so only topic-level follow results
        // update the bottom bar.
        if (pos == -1) {
            updateFollowState(followResponseBean.isFollowed)
        }
    }

    override fun onClick(v: View) {
        val id: Int = v.id

        when (id) {
            R.id.ll_follow_container -> {//关注
                // The request kind comes from the current user_follow value, and the topic id is
                // sent as a string.
                JudgeUtils.unFollowSmWithDialog(
                    context,
                    followLikePresenter,
                    JudgeUtils.getFollowRequestByIsUserFollow(topicInfo?.user_follow),
                    topicInfo?.topic_id.toString(),
                    FollowType.FOLLOW_TOPIC_TYPE,
                    -1
                )
            }
            R.id.ll_upload -> {//上传
                if (topicInfo == null) {
                    return
                }

                // Opens photo selection bound to this topic through a THEME-status ReleaseBean
                // carrying the topic's id and name.
                DIntent.showSelectPhotoActivityForResult(
                    activity,
                    ReleaseBean(
                        Constants.STATUS.THEME,
                        topicInfo?.topic_id ?: 0,
                        topicInfo?.topic_name
                    ), false, false
                )
            }
            R.id.iv_member_more -> {//成员
                if (topicInfo == null) {
                    return
                }

                DIntent.showDetailFansActivity(activity, topicInfo!!.topic_id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Calls retry on every resume, not only the first one.
        retry()
    }

    /**
     * These share callbacks only defer to the base behaviour.
     */
    override fun onShareAddBlackListClick(views: View) {
        super.onShareAddBlackListClick(views)
    }

    override fun onShareDeleteClick(vw: View) {
        super.onShareDeleteClick(vw)
    }

    override fun OnShareMemberClick(vw: View) {
        super.OnShareMemberClick(vw)
    }

    override fun onShareQuitCommunityClick(vw: View) {
        super.onShareQuitCommunityClick(vw)
    }

    override fun onShareRemoveMemberClick(vw: View) {
        super.onShareRemoveMemberClick(vw)
    }

    override fun onShareRemoveFromGroupClick(vw: View) {
        super.onShareRemoveFromGroupClick(vw)
    }

    override fun onShareEditCommunityClick(vw: View) {
        super.onShareEditCommunityClick(vw)
    }

    override fun onShareSavePictureClick(vw: View) {
        super.onShareSavePictureClick(vw)
    }

    override fun onShareReportClick(vw: View) {
        super.onShareReportClick(vw)
    }

    override fun onShareCancel() {
        super.onShareCancel()
    }


    override fun onShareError(error: String?) {
        super.onShareError(error)
    }


    /**
     * The only share callback with its own behaviour: it shows a short success toast.
     */
    override fun onShareComplete() {
        ToastUtil.showShortToast(resources.getString(R.string.share_success_simple))
    }

}
