/*
 * Shows a paged list of a user's fans and lets the viewer follow or unfollow each fan from their
 * row. FansListPresenter loads pages on refresh and load-more, and hands them back through
 * showFans to the base class adapter. FollowLikePresenter handles taps on the follow icon and
 * reports back through showFollowResult, which flips that row's relation in place. Both presenters
 * are built in initViews before the first automatic refresh.
 */
package com.valtetor.toys52.ui.tabMine.fans.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FansResponseBean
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
import com.valtetor.toys52.ui.tabMine.fans.contract.FansListContract
import com.valtetor.toys52.ui.tabMine.fans.model.FansListModel
import com.valtetor.toys52.ui.tabMine.fans.presenter.FansListPresenter
import com.valtetor.toys52.ui.tabMine.fans.view.adapter.FansAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_title_layout.*

/**
 * @desc     粉丝页面
 */
class FansListActivity : BaseRecyActivity<FansResponseBean, BaseViewHolder>(), RefreshEventListener, FansListContract.IView, FollowLikeContract.IView {

    override fun getPageName(): String {
        return resources.getString(R.string.new_fans_page_name)
    }

    // 用户id（所有者id）
    private var userId: Int = 0
    // These are created in initViews and are null until then, so the safe calls skip any request
    // made earlier.
    private var fansListPresenter: FansListPresenter? = null
    private var followLikePresenter: FollowLikePresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // 未传入 id 时默认为当前登录用户的 id
        userId = intent.getIntExtra(Constants.IntentName.USER_ID, DataCenter.getInstance().getUserInfo()?.user_id ?: 0)
        common_title_bar.setTitleText(getString(R.string.new_fans))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this@FansListActivity)
        }

        fansListPresenter = FansListPresenter(this, FansListModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())

        adapter?.setOnItemClickListener { adapter1, view, position ->
            val bean = adapter?.data?.get(position)
            // target_user is text and is parsed to an Int for the profile screen; a null value
            // falls back to "0".
            DIntent.showUserInfoActivity(this@FansListActivity, (bean?.target_user ?: "0").toInt())
        }

        // This fires for the follow view because FansAdapter registers it with addOnClickListener;
        // other child ids do nothing here.
        adapter?.setOnItemChildClickListener { adapter1, view, position ->
            val bean = adapter?.data?.get(position)
            when (view.id) {
                R.id.follow -> {
                    // The row's current relation decides whether the user counts as followed and
                    // which request is sent, and the row position is handed along with the
                    // request.
                    val isUserFollowed = JudgeUtils.getIsUserFollowedByRelation(bean?.relation)
                    JudgeUtils.followTotalProcess(isUserFollowed, this@FansListActivity, followLikePresenter, JudgeUtils.getFollowRequestByRelation(bean?.relation), bean?.target_user, FollowType.FOLLOW_USER_TYPE, position)
                }
            }
        }
        // This is called last so both presenters and the click listeners exist before the first
        // load is asked for.
        autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }

    override fun createAdapter(): BaseQuickAdapter<FansResponseBean, BaseViewHolder>? {
        return FansAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun onNoMoreData() {
        // This requests a page the same way onRefresh does. Which page comes back depends only on
        // the refresh layout's mPageOffset at the time of the call, with Constants.REQUEST_LIMIT
        // items per page.
        fansListPresenter?.getFans(easy_refresh_layout.mPageOffset, Constants.REQUEST_LIMIT, userId)
    }

    override fun onRefresh() {
        fansListPresenter?.getFans(easy_refresh_layout.mPageOffset, Constants.REQUEST_LIMIT, userId)
    }

    override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
        // The qualified super call runs the body defined in FollowLikeContract.IView.
        super<FollowLikeContract.IView>.showLikeResult(responseBean, position)
    }

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        // The row's relation is reversed locally and only that row is redrawn, so the follow icon
        // chosen in FansAdapter updates without reloading the list.
        adapter?.data?.get(position)?.let { it.relation = JudgeUtils.getReverseRelationByFollowState(it.relation) }
        adapter?.notifyItemChanged(position)
    }

    override fun showFans(beanList: List<FansResponseBean>?) {
        setAdapterData(beanList)
    }

}
