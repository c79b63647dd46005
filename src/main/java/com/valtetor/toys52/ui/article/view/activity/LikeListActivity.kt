/*
 * Lists the users who liked one detail item and lets the viewer follow or unfollow each of them.
 * Two presenters share the screen. LikeListPresenter loads pages of 20 users into the adapter
 * through showLikeList, and FollowLikePresenter reports follow changes through showFollowResult,
 * which updates one row by position. Paging continues from lastUserId of the previous response,
 * and the like count from the intent decides when to stop asking for more. initViews calls
 * autoRefresh only after both presenters exist.
 */
package com.valtetor.toys52.ui.article.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeListResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.article.contract.LikeListContract
import com.valtetor.toys52.ui.article.model.LikeListModel
import com.valtetor.toys52.ui.article.presenter.LikeListPresenter
import com.valtetor.toys52.ui.article.view.adapter.LikeListAdapter
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

/**
 * 点赞列表页
 * Activity
 */
class LikeListActivity : BaseRecyActivity<LikeListResponseBean.ItemBean, BaseViewHolder>(), LikeListContract.IView,
    RefreshEventListener, FollowLikeContract.IView {

    /**
     * Taken from an int extra and turned into a string for requestLikeList; a missing extra
     * becomes "0".
     */
    private var detailId : String? = null
    private var detailType : String? = null
    /**
     * Shown in the title and parsed as an int in onNoMoreData to limit paging.
     */
    private var likeCount: String?= null
    /**
     * Cursor for the next page, taken from last_user of the latest response; 0 starts from the
     * beginning.
     */
    private var lastUserId: Int = 0
    /**
     * Updated right after each page request, from adapter?.itemCount.
     */
    private var loadedCount : Int = 0
    private var listPresenter : LikeListPresenter?= null
    private var followPresenter : FollowLikePresenter?= null

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }

    private fun initItemListeners(){
        // 条目点击，跳转用户信息
        adapter?.setOnItemClickListener { _, _, position ->
            var userId =  adapter?.data?.get(position)?.user_id
            DIntent.showUserInfoActivity(this,userId)
        }
        // 关注按钮点击
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.follow -> {
                    val clickedData = adapter?.data?.get(position)
                    clickedData?.let {
                        // The current follow flag chooses both the request kind and the user type
                        // passed to JudgeUtils.followTotalProcess. The position is passed along so
                        // showFollowResult can update the same row.
                        val isUserFollow = it.isUser_follow
                        JudgeUtils.followTotalProcess(isUserFollow,this@LikeListActivity,followPresenter,
                        JudgeUtils.getFollowRequestByIsUserFollow(isUserFollow),it.user_id.toString(),
                        JudgeUtils.getFollowUserTypeByIsUserFollow(isUserFollow),position)
                    }
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        detailType = intent.getIntExtra(Constants.IntentName.DETAIL_TYPE,0).toString()
        detailId = intent.getIntExtra(Constants.IntentName.DETAIL_ID,0).toString()
        likeCount = intent.getStringExtra(Constants.LIKE_COUNT)
        val titleBar = findViewById<CommonTitleBar>(R.id.common_title_bar)
        // likeCount fills the placeholder in already_like_user.
        titleBar.setTitleText(String.format(getString(R.string.already_like_user),likeCount))
        titleBar.setRightVisible(false)
        titleBar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this@LikeListActivity)
        }
        initItemListeners()
        followPresenter = FollowLikePresenter(this,FollowLikeModel())
        listPresenter = LikeListPresenter(this,LikeListModel())
        autoRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<LikeListResponseBean.ItemBean, BaseViewHolder>? {
        return LikeListAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return findViewById(R.id.easy_refresh_layout)
    }

    override fun getRecyclerView(): RecyclerView? {
        return findViewById<RecyclerView>(R.id.recycler_view)
    }

    override fun onNoMoreData() {
        // More rows are loaded only when the count is above one page of 20 and another page still
        // fits under it. With likeCount "45" and loadedCount 0, 0+20<45 holds, so 20 users after
        // lastUserId are requested. If loadedCount is 40, 40+20<45 fails and the refresh layout is
        // told the request is complete.
        if(Integer.parseInt(likeCount) > 20 && loadedCount + 20 < Integer.parseInt(likeCount)){
            listPresenter?.requestLikeList(detailType ?: "",detailId ?: "",lastUserId, 20)
            loadedCount = adapter?.itemCount ?: 0
        }else{
            // Ends the load-more state directly, since no request is made whose answer would end
            // it.
            findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).onRequestComplete()
        }
    }

    override fun onRefresh() {
        // A refresh ignores lastUserId and asks for the first 20 likes from cursor 0.
        listPresenter?.requestLikeList(detailType ?: "",detailId ?: "",0,20)
    }

    // 数据显示方法
    override fun showLikeList(bean: LikeListResponseBean) {
        setAdapterData(bean.item)
        // Saved after the rows are set, so the next onNoMoreData continues after this page.
        lastUserId =  bean.last_user
    }

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        //更新修改关注状态
        var item = adapter?.data?.get(position)
        // Any state other than 0, 1 or 2 leaves the item unchanged, but the row is still passed to
        // adapter?.refreshNotifyItemChanged(position).
        when(responseBean.following_state){
            // 0 是未关注
            0 ->{
                item?.isUser_follow = false
            }
            // 1 是已关注
            1 -> {
                item?.isUser_follow = true
            }
            // 2 是互相关注
            2 -> {
                // A mutual follow sets both flags, while states 0 and 1 leave followed unchanged.
                item?.followed = true
                item?.isUser_follow = true
            }
        }
        adapter?.refreshNotifyItemChanged(position)
    }
}
