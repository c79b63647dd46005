/*
 * Shows a recommended feed of image-and-text posts under a header grid of recommended users, and
 * handles liking, following, opening profiles and galleries, and deleting posts. lazyInit wires up
 * the presenters, adapters, header and edit popup, then requests the header users and the first
 * feed page. The presenters answer through the show* and onArticleDeleted callbacks. Deleting goes
 * from showEditPopup to showConfirmPopup to deleteArticle to onArticleDeleted, which removes the
 * post saved in clickedPosition. Both popups dim the host window through setWindowAlpha and undim
 * it on dismissal through onDismiss.
 */
package com.valtetor.toys52.ui.goods.view.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.DetailObjType
import com.valtetor.toys52.bean.local.rxbus.RxBusLikeBean
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.article.view.activity.ArticleImgDetailActivity
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.model.TblCrossTimelineModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.common.presenter.TblCrossTimelinePresenter
import com.valtetor.toys52.ui.common.view.adapter.ImageTextAdapter
import com.valtetor.toys52.ui.goods.contract.AlbumArticleContract
import com.valtetor.toys52.ui.goods.contract.DarenContract
import com.valtetor.toys52.ui.goods.model.AlbumArticleModel
import com.valtetor.toys52.ui.goods.presenter.AlbumArticlePresenter
import com.valtetor.toys52.ui.goods.view.adapter.GalleryTalentAdapter
import com.valtetor.toys52.ui.tabFind.model.DarenModel
import com.valtetor.toys52.ui.tabFind.presenter.DarenPresenter
import com.valtetor.toys52.ui.tabFind.view.activity.TabDetailRecomdTalentActivity
import com.valtetor.toys52.ui.user.view.activity.UserInfoActivity
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

import kotlinx.android.synthetic.main.common_recy_layout.*

class GoodsRecommendFragment : BaseImgTxtFragment(), AlbumArticleContract.IView,
    PopupWindow.OnDismissListener, RefreshEventListener, DarenContract.IView, FollowLikeContract.IView, TblCrossTimelineContract.IView {

    // Read each time a feed page is requested and sent as the second TblCrossForm field, so
    // setUserId must run before lazyInit; it stays 0 if never set.
    private var userId = 0
    // Saved by showEditPopup; onArticleDeleted removes this adapter position and ignores the
    // position the presenter reports back.
    private var clickedPosition = 0
    // Inflated once in lazyInit and reused as the content of each new edit PopupWindow; its click
    // listeners are rebound on every open so they act on the latest post.
    private var editPopupView: View? = null
    private var editPopup: PopupWindow? = null
    private var confirmPopup: PopupWindow? = null
    private var moveToCollectionView: TextView? = null
    private var deleteContentView: TextView? = null
    private var shareCancelButton: Button? = null
    private var headerView: View? = null
    var talentAdapter: GalleryTalentAdapter? = null
    // Used only to delete a post after the user confirms.
    private var albumArticlePresenter2: AlbumArticleContract.IPresenter? = null
    private var timelinePresenter: TblCrossTimelineContract.IPresenter? = null
    private var talentRecyclerView: RecyclerView? = null
    // Taken from activity in lazyInit; if it is null, the safe calls below skip starting
    // activities and dimming the window.
    private var hostActivity: BaseActivity? = null
    var imageTextAdapter: ImageTextAdapter? = null
    private var darenPresenter: DarenPresenter? = null
    override fun getLayoutId() = R.layout.common_recy_layout

    override fun getRefreshLayout(): EasyRefreshLayout? = easy_refresh_layout

    override fun getRecyclerView(): RecyclerView? = recycler_view

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Order matters: the adapter from the base class and the presenters must exist before
    // listeners and the header are attached, and the data requests run last.
    override fun lazyInit() {
        super.lazyInit()
        // The adapter is built by the base class; the nullable cast lets a missing adapter through
        // as null.
        imageTextAdapter = adapter as ImageTextAdapter?
        albumArticlePresenter2 = AlbumArticlePresenter(this, AlbumArticleModel())
        darenPresenter = DarenPresenter(this, DarenModel())
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        timelinePresenter = TblCrossTimelinePresenter(this, TblCrossTimelineModel())
        hostActivity = activity as BaseActivity?
        //列表布局
        recycler_view.layoutManager = LinearLayoutManager(hostActivity)
        recycler_view.adapter = imageTextAdapter
        headerView = activity?.layoutInflater?.inflate(R.layout.recommend_goods_header, null)
        // Opening a post passes its obj_type and obj_id to the detail screen; both are null if the
        // post has no item.
        imageTextAdapter?.setOnItemClickListener { adapter, _, position ->
            val trendsBean = adapter?.data?.get(position) as TimeLineResponseBean
            val type = trendsBean.item?.obj_type
            val id = trendsBean.item?.obj_id
            val intent = Intent(hostActivity, ArticleImgDetailActivity::class.java)
            intent.putExtra(Constants.IntentName.DETAIL_TYPE, type)
            intent.putExtra(Constants.IntentName.DETAIL_ID, id)
            hostActivity?.startActivity(intent)
        }
        imageTextAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val trendsBean = adapter.data[position] as TimeLineResponseBean
            // This local shadows the userId field, so the profile intent below carries the post
            // author's id, not the fragment's.
            val userId = trendsBean.user?.user_id
            val userInfoBean = DataCenter.getInstance().getUserInfo()
            when (view.id) {
                // The string templates turn a null type or id into the text "null" before it
                // reaches the presenter.
                R.id.ll_zan -> {
                    //点赞
                    followLikePresenter?.like(
                        "${trendsBean.item?.obj_type}",
                        "${trendsBean.item?.obj_id}",
                        position
                    )
                }
                R.id.iv_avatar,
                R.id.tv_user_nick -> {
                    // The profile opens unless the logged-in user wrote the post; with no
                    // logged-in user, isUser is false and the profile always opens.
                    val authorId = trendsBean.user?.user_id
                    val customerId = userInfoBean?.user_id
                    val isUser: Boolean
                    isUser = if (customerId != null) {
                        authorId == customerId
                    } else {
                        false
                    }
                    if (!isUser) {
                        val intent = Intent(hostActivity, UserInfoActivity::class.java)
                        intent.putExtra(Constants.IntentName.USER_ID, userId)
                        hostActivity?.startActivity(intent)
                    }
                }
                R.id.iv_img_txt_first_view,
                R.id.iv_img_txt_second_view,
                R.id.iv_img_txt_third_view -> {
                    val imgList = trendsBean.item?.images
                    // The tapped thumbnail sets the gallery's start index: first 0, second 1,
                    // third 2.
                    DIntent.showImageGalleryActivity(
                        hostActivity,
                        ArrayList(imgList), when (view.id) { R.id.iv_img_txt_second_view -> 1; R.id.iv_img_txt_third_view -> 2; else -> 0 }
                    )
                }
                // JudgeUtils picks the request and user type from the author's current follow
                // flag; position is passed along so the result can be matched to the row.
                R.id.tv_follow -> JudgeUtils.unFollowSmWithDialog(
                    context,
                    followLikePresenter,
                    JudgeUtils.getFollowRequestByIsFollow(trendsBean.user?.follow),
                    "${trendsBean.user?.user_id}",
                    JudgeUtils.getFollowUserTypeByIsFollow(trendsBean.user?.follow),
                    position
                )
                R.id.tv_edit -> showEditPopup(trendsBean, position)
            }
        }

        // This fragment receives both onRefresh and onReachLimit from the refresh layout.
        easy_refresh_layout.setRefreshEventListener(this)
        imageTextAdapter?.addHeaderView(headerView)
        talentRecyclerView = headerView?.findViewById<View>(R.id.rv_daren) as RecyclerView
        // The header users are laid out four to a row.
        talentRecyclerView?.layoutManager = GridLayoutManager(hostActivity, 4)
        talentAdapter = GalleryTalentAdapter()
        talentAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val intent = Intent(hostActivity, UserInfoActivity::class.java)
            // A tap on a header cell opens that user's profile by customer_id.
            intent.putExtra(Constants.IntentName.USER_ID, (adapter.data[position] as DarenResponseBean.UserEntity).customer_id)
            hostActivity?.startActivity(intent)
        }
        talentRecyclerView?.adapter = talentAdapter
        (headerView?.findViewById<View>(R.id.iv_recommend_talent) as ImageButton).setOnClickListener {
            val intent = Intent(context, TabDetailRecomdTalentActivity::class.java)
            startActivity(intent)
        }
        // The edit popup's view and its three buttons are looked up once here and reused by
        // showEditPopup.
        editPopupView = activity?.layoutInflater?.inflate(R.layout.popwindow_edit_collection, null)
        moveToCollectionView = editPopupView?.findViewById<View>(R.id.tv_move_to_collection) as TextView
        deleteContentView = editPopupView?.findViewById<View>(R.id.tv_delete_content) as TextView
        shareCancelButton = editPopupView?.findViewById<View>(R.id.btn_share_cancel) as Button
        // The header user list is requested once per lazyInit, before the first feed page.
        darenPresenter?.loadDarenList(0, 10, 32, 0)
        onRefresh()
    }

    // Always requests from offset 0 with isRefresh true; showTblCrossTimeline passes that flag on
    // to showImgTxtListRefresh.
    override fun onRefresh() {
        timelinePresenter?.loadTblCrossTimeline(
            isRefresh = true,
            tblObj = TblCrossForm(
                8, userId, 0, 0, "", 2, 0, Constants.REQUEST_LIMIT
            )
        )
    }

    // Returns this so it can be chained, e.g. GoodsRecommendFragment().setUserId(5).
    fun setUserId(userId: Int): GoodsRecommendFragment {
        this.userId = userId
        return this
    }

    // Follow results get no handling here.
    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {

    }

    // The like result is broadcast on RxBus wrapped in RxBusLikeBean; the row position is not
    // used.
    override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
        RxBus.getInstance()?.post(RxBusLikeBean(responseBean))
    }

    // Both refresh and paging results pass through here, and isRefresh tells the base class which
    // one it is.
    override fun showTblCrossTimeline(
        isRefresh: Boolean,
        timeLineBeanList: List<TimeLineResponseBean>?
    ) {
        showImgTxtListRefresh(isRefresh, timeLineBeanList)
    }

    // The next page starts at the number of posts already in the adapter: with 20 loaded, the
    // offset is 20 and REQUEST_LIMIT more are asked for; with no adapter, the offset is 0.
    override fun onReachLimit() {
        timelinePresenter?.loadTblCrossTimeline(
            isRefresh = false,
            tblObj = TblCrossForm(
                8,
                userId,
                0,
                0,
                "",
                2,
                imageTextAdapter?.data?.size ?: 0,
                Constants.REQUEST_LIMIT
            )
        )
    }

    // Each bean's user is copied into the header grid and beans with a null user are skipped, so
    // three beans with one null user give two cells. A null list leaves the grid unchanged, while
    // an empty list clears it.
    override fun showDarenList(beanList: List<DarenResponseBean>?) {
        val userList: MutableList<DarenResponseBean.UserEntity> = mutableListOf()
        if (beanList != null) {
            beanList.forEach {
                it.user?.let { user -> userList.add(user) }
            }
            talentAdapter?.setNewData(userList)
        }
    }

    // Called by the presenter after a delete succeeds; it closes the popup, restores the window
    // alpha and drops the row saved by showEditPopup.
    override fun onArticleDeleted(position: Int) {
        Toast.makeText(
            context,
            getString(R.string.delete_success),
            Toast.LENGTH_SHORT
        ).show()
        editPopup?.dismiss()
        setWindowAlpha(1.0f)
        imageTextAdapter?.remove(clickedPosition)
    }

    // A new PopupWindow is built on each call around the shared editPopupView, and the position is
    // saved for onArticleDeleted.
    private fun showEditPopup(trendsBean: TimeLineResponseBean, position: Int) {
        this.clickedPosition = position
        //显示popWindow
        editPopup = PopupWindow(
            editPopupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        editPopup?.setBackgroundDrawable(
            resources.getDrawable(R.drawable.pop_home_selector)
        )
        editPopupView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        editPopup?.isFocusable = true
        // Pinned to the bottom of the activity's decor view across the full width.
        editPopup?.showAtLocation(hostActivity?.window?.decorView, Gravity.BOTTOM, 0, 0)
        editPopup?.isOutsideTouchable = true
        editPopup?.update()
        // Plays a 500 ms bounce-up on the popup content each time it opens.
        YoYo.with(Techniques.BounceInUp).duration(500).playOn(
            editPopup?.contentView
        )
        // Dismissing by touching outside or pressing back goes through onDismiss, which restores
        // the window alpha.
        editPopup?.setOnDismissListener(this)
        setWindowAlpha(0.4f)
        // Opens the album picker for this post's id and type, then closes the popup.
        moveToCollectionView?.setOnClickListener {
            DIntent.showAlbumListActivityForResult(
                activity,
                trendsBean.item?.obj_id,
                trendsBean.item?.obj_type
            )
            editPopup?.dismiss()
            setWindowAlpha(1.0f)
        }
        deleteContentView?.setOnClickListener {
            val status: String
            // Article posts map to Constants.STATUS.ARCTICLE and image posts to IMAGE; any other
            // type sends an empty status to the confirm step.
            status = if (trendsBean.item?.obj_type == DetailObjType.ARTICLE.type) {
                Constants.STATUS.ARCTICLE
            } else if (trendsBean.item?.obj_type == DetailObjType.IMAGE.type) {
                Constants.STATUS.IMAGE
            } else {
                ""
            }
            // This dismissal fires onDismiss and resets the alpha, and showConfirmPopup dims the
            // window again right after.
            editPopup?.dismiss()
            showConfirmPopup(status, trendsBean)
        }
        shareCancelButton?.setOnClickListener {
            editPopup?.dismiss()
            setWindowAlpha(1.0f)
        }
    }

    // The confirm popup's view is inflated fresh each time, unlike the edit popup.
    private fun showConfirmPopup(objType: String, trendsBean: TimeLineResponseBean) {
        val confirmPopupView: View? =
            activity?.layoutInflater?.inflate(R.layout.popwindow_alert_confirm, null)
        //显示popWindow
        confirmPopup = PopupWindow(
            confirmPopupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        confirmPopup?.setBackgroundDrawable(
            resources.getDrawable(R.drawable.pop_home_selector)
        )
        confirmPopupView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        confirmPopup?.isFocusable = true
        confirmPopup?.showAtLocation(hostActivity?.window?.decorView, Gravity.BOTTOM, 0, 0)
        confirmPopup?.isOutsideTouchable = true
        confirmPopup?.update()
        YoYo.with(Techniques.BounceInUp).duration(500).playOn(
            confirmPopup?.contentView
        )
        confirmPopup?.setOnDismissListener(this)
        setWindowAlpha(0.4f)
        val confirmButton = confirmPopupView?.findViewById<View>(R.id.btn_confirm) as Button
        val cancelButton = confirmPopupView?.findViewById<View>(R.id.btn_share_cancel) as Button
        // Sends the delete request with the mapped status and obj_id, whose result comes back
        // through onArticleDeleted. With no item, no request is sent, but the popup still closes.
        confirmButton.setOnClickListener {
            val item = trendsBean.item
            if (item != null) {
                albumArticlePresenter2?.deleteArticle(
                    objType,
                    item.obj_id,
                    0
                )
            }
            confirmPopup?.dismiss()
            setWindowAlpha(1.0f)
        }
        cancelButton.setOnClickListener {
            confirmPopup?.dismiss()
            setWindowAlpha(1.0f)
        }
    }

    // Sets the host window's own alpha, 0.4 while a popup is shown and 1.0 afterwards, and sets
    // FLAG_DIM_BEHIND; the attributes must be assigned back for the change to apply.
    private fun setWindowAlpha(bgcolor: Float) {
        val lp = hostActivity?.window?.attributes
        lp?.alpha = bgcolor
        hostActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        hostActivity?.window?.attributes = lp
    }

    // Registered on both popups, so closing the confirm popup also calls dismiss on the edit popup
    // and resets the window alpha to 1.0.
    override fun onDismiss() {
        editPopup?.dismiss()
        setWindowAlpha(1.0f)
    }
}
