/*
 * Shows a paged list of fans of a topic or collection, each with a follow toggle. initViews reads
 * the target id from the intent, chooses the FansType, wires the title bar and item clicks,
 * creates both presenters and starts an automatic refresh. Refresh and load-more both request the
 * page at the refresh layout's current offset, and results go to setAdapterData. Follow taps go
 * through FollowLikePresenter, and on success the row's follow flag is flipped in place and only
 * that row is redrawn.
 */
package com.valtetor.toys52.ui.tabMine.fans.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.FansType
import com.valtetor.toys52.bean.responsebean.DetailFansResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.tabMine.fans.contract.DetailFansContract
import com.valtetor.toys52.ui.tabMine.fans.model.DetailFansModel
import com.valtetor.toys52.ui.tabMine.fans.presenter.DetailFansPresenter
import com.valtetor.toys52.ui.tabMine.fans.view.adapter.DetailFansAdapter
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

class DetailFansActivity : BaseRecyActivity<DetailFansResponseBean, BaseViewHolder>(),
    RefreshEventListener, FollowLikeContract.IView, DetailFansContract.IView {

  /**
   * Kept so item clicks and showFollowResult can read rows from the adapter returned by
   * createAdapter without a cast.
   */
  private var detailFansAdapter: DetailFansAdapter? = null
  private var presenter: DetailFansPresenter? = null
  private var followLikePresenter: FollowLikePresenter? = null

  //来自话题收藏界面或者专辑
  private var fansType: FansType = FansType.FANS_TOPIC
  /**
   * 0 until initViews runs. After that it holds the topic id, or the collection id when no topic
   * id was given.
   */
  private var targetId: Int = 0

  override fun createAdapter(): BaseQuickAdapter<DetailFansResponseBean, BaseViewHolder>? {
    detailFansAdapter = DetailFansAdapter()
    return detailFansAdapter
  }

  override fun getRefreshLayout(): EasyRefreshLayout? {
    return findViewById(R.id.easy_refresh_layout)
  }

  override fun getLayoutId(): Int {
    return R.layout.common_recy_title_layout
  }

  override fun getRecyclerView(): RecyclerView? {
    return findViewById(R.id.recycler_view)
  }

  override fun initViews(savedInstanceState: Bundle?) {
    super.initViews(savedInstanceState)
    val intent = intent
    val topicId = intent.getIntExtra(Constants.IntentName.TOPIC_ID, 0)
    val collectionId = getIntent().getIntExtra(Constants.IntentName.COLLECTION_ID, 0)
    // A topic id wins. With TOPIC_ID 12 and COLLECTION_ID 5, the target is 12 and the type is
    // FANS_TOPIC. With no TOPIC_ID extra, the default 0 selects the collection id and ALBUM_TOPIC,
    // even if that id is also 0.
    targetId = if (topicId != 0) topicId else collectionId
    fansType = if (topicId != 0) FansType.FANS_TOPIC else FansType.ALBUM_TOPIC
    findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(resources.getString(
        R.string.my_fans))
    findViewById<CommonTitleBar>(R.id.common_title_bar).setRightVisible(false)
    findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener(
        object : View.OnClickListener {
          override fun onClick(v: View?) {
            AppActivityManager.getAppManager().finishActivity(this@DetailFansActivity)
          }
        })
    detailFansAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                    view: View,
                                    position: Int) {
        // List.get throws if position is outside the data list. The result is null only when the
        // adapter or its data is null.
        val itemData = detailFansAdapter?.data?.get(position)
        when (view.id) {
          R.id.follow -> {
            //关注&取消关注
            JudgeUtils.unFollowSmWithDialog(this@DetailFansActivity,
                followLikePresenter,
                JudgeUtils.getFollowRequestByIsFollow(itemData?.follow),
                itemData?.user_id.toString(),
                JudgeUtils.getFollowUserTypeByIsFollow(itemData?.follow),
                position)
          }

          R.id.icon, R.id.userName ->
            //他人个人中心
            DIntent.showUserInfoActivity(this@DetailFansActivity, itemData?.user_id)
        }
      }
    })

    // The presenters are created before autoRefresh, so the first load can reach getDetailFans.
    presenter = DetailFansPresenter(this, DetailFansModel())
    followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
    autoRefresh()
  }

  /**
   * 显示话题收藏粉丝列表
   */
  override fun showDetailFans(beanList: List<DetailFansResponseBean>?) {
    setAdapterData(beanList)
  }

  /**
   * Sends the same request as onRefresh. Which page loads depends only on the layout's mPageOffset
   * at the moment of the call.
   */
  override fun onNoMoreData() {
    if (presenter != null) {
      // The layout is looked up again by id here instead of through getRefreshLayout. Both use
      // easy_refresh_layout.
      presenter!!.getDetailFans(findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageOffset,
          Constants.REQUEST_LIMIT,
          fansType,
          targetId)
    }
  }

  override fun onRefresh() {
    if (presenter != null) {
      // Nothing is requested while presenter is null. The page offset is read at call time.
      presenter!!.getDetailFans(findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageOffset,
          Constants.REQUEST_LIMIT,
          fansType,
          targetId)
    }
  }

  /**
   * 关注或取消关注成功刷新
   */
  override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
    val itemData = detailFansAdapter?.data?.get(position)
    // The flag is flipped locally and not read from responseBean, so the row shows the new state
    // without reloading the page.
    itemData?.let { it.follow = !it.follow }
    // Only the tapped row is rebound, not the whole list.
    detailFansAdapter?.notifyItemChanged(position)
  }

  override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
    // Defers to the inherited implementation unchanged.
    super.showLikeResult(responseBean, position)
  }
}
