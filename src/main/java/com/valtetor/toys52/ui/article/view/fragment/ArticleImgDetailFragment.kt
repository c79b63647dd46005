/*
 * Shows one article or album detail as a multi-type list, and handles liking, following,
 * commenting, sharing, reporting and deleting it. The host must call setArguments before initData.
 * initData then wires the views, subscribes to the RxBus and builds the presenters, and the
 * presenters start the first load through retry. Presenter callbacks such as showArticleDetail,
 * showLikeResult and showFollowResult update the bottom bar and post RxBus events. This fragment's
 * own subscriptions receive those events and refresh the adapter, as do any other subscribers.
 * detailResult, communityUserId and requestPath are filled in during loading and are read later by
 * the share, like-list and delete handlers.
 */
package com.valtetor.toys52.ui.article.view.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AddCommentBean
import com.valtetor.toys52.bean.local.ArticleDetailAllResultBean
import com.valtetor.toys52.bean.local.ArticleDetailHeadBean
import com.valtetor.toys52.bean.local.ArticleDetailImgsBean
import com.valtetor.toys52.bean.local.ArticleDetailWebBean
import com.valtetor.toys52.bean.local.enumtype.ArticleDetailType
import com.valtetor.toys52.bean.local.enumtype.DetailObjType
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.local.rxbus.RxBusCommentBean
import com.valtetor.toys52.bean.local.rxbus.RxBusFollowBean
import com.valtetor.toys52.bean.local.rxbus.RxBusLikeBean
import com.valtetor.toys52.bean.local.rxbus.RxBusRefreshCommentListBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailCommentRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailHeadRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailRecomdRquestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailZanListRequestBean
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.callback.ImgTxtAdapterItemChildClickListener
import com.valtetor.toys52.common.ext.updateFollowState
import com.valtetor.toys52.common.ext.updateLikeState
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.ReminderUtils
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.article.contract.ArticleDetailContract
import com.valtetor.toys52.ui.article.model.ArticalDetailModel
import com.valtetor.toys52.ui.article.presenter.ArticleDetailPresenter
import com.valtetor.toys52.ui.article.view.adapter.ArticleDetailMultiAdapter
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.widgets.ShareDlgFragment
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.frag_article_detail.*

class ArticleImgDetailFragment : BaseRecyFragment<MultiItemEntity, BaseViewHolder>(),
    ShareUtils.ShareListener,
    ShareDlgFragment.ShareItemClickCallBack,
    ArticleDetailContract.IView,
    FollowLikeContract.IView {

    // Set only by setArguments. It is nullable so that retry and delete can run before the
    // arguments arrive, sending null or skipping the call.
    private var detailId: Int?=null
    private var detailType: Int?=null
    private var requestPath: String?=null
    // Holds the last loaded detail. It stays null until showArticleDetail runs, and until then the
    // share button does nothing.
    private var detailResult: ArticleDetailAllResultBean?=null
    private var detailPresenter: ArticleDetailPresenter?=null
    private var followLikePresenter: FollowLikePresenter?=null
    // Position passed with the bottom-bar like, so its result updates the tab icon
    private var likePosition: Int = -1
    private var commentDisposable: Disposable? = null
    // A value of 0 means there is no community: initPresenters then skips the community request,
    // and communityUserId stays null.
    private var groupId: Int = 0
    // Filled only by showCommunityDetail and passed into the share bean.
    private var communityUserId: Int? = null

    override fun getLayoutId(): Int = R.layout.frag_article_detail

    // Returns this so a caller can chain the call after the constructor. These values must be set
    // before initData, because initPresenters and createAdapter read detailType.
    fun setArguments(detailId:Int,detailType:Int,groupId:Int):ArticleImgDetailFragment{
        this.detailId = detailId
        this.detailType = detailType
        this.groupId = groupId
        return this
    }

    private fun initTitleBar() {
        common_title_bar.apply {
            this.setTitleText(
                ArticleDetailType.getTitleStr(ArticleDetailType.buildType(detailType)))
            this.setOnLeftBtnClickListener {
                AppActivityManager.getAppManager().finishActivity(activity)
            }
            this.setOnRightBtnClickListener {
                // Sharing quietly does nothing until the detail has loaded and the fragment is
                // attached to an activity.
                val bean = detailResult?:return@setOnRightBtnClickListener
                val act = activity?:return@setOnRightBtnClickListener
                val shareBean = bean.genShareBean(act, groupId, communityUserId, detailType)
                ShareUtils.share(act, shareBean, this@ArticleImgDetailFragment, this@ArticleImgDetailFragment)
            }
            this.setGoHomeVisible(true)
        }
        ll_tab_zan.setOnClickListener {
            // Passes likePosition instead of a list position, so showLikeResult can tell this like
            // apart from likes on recommended items.
            followLikePresenter?.like("${detailType ?: 0}", "${detailId ?: 0}", likePosition)
        }
        ll_tab_comment.setOnClickListener {
            // Opens a top-level comment with no comment id, unlike a tap on a comment row, which
            // also passes comment_id and user_nick to start a reply.
            DIntent.showArticleAddCommentActivity(context, AddCommentBean(detailType, detailId))
        }
        adapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val entity = adapter?.data?.get(position) as? MultiItemEntity ?: return@OnItemClickListener
            when(entity) {
                is ArticleDetailImgsBean -> {
                    val img = entity.img
                    val imgLst = detailResult?.detailHeadResponseBean?.item?.images
                    // The gallery gets every image from the head item and starts at the clicked
                    // one. If the image is not in that list, indexOf returns -1.
                    val imgList=ArrayList(imgLst!!)
                    DIntent.showImageGalleryActivity(context, imgList,
                        imgList.indexOf(img))
                }
                is ArticleTimeLineResponseBean -> {
                    DIntent.showArticleDetailActivity(context, entity.item?.obj_type, entity.item?.obj_id)
                }
                is DetailCommentResponseBean -> DIntent.showArticleAddCommentActivity(context, AddCommentBean(detailType, detailId, entity.comment_id, entity.user_nick))
            }
        })
        // Routes clicks on child views by the type of the row's bean. Handlers ignore beans of any
        // other type.
        adapter?.setOnItemChildClickListener(object : ImgTxtAdapterItemChildClickListener<Any>() {

            override fun onLikeClick(adapterBean: Any, position: Int) {
                if (adapterBean is ArticleTimeLineResponseBean) {
                    // Likes the recommended item's own object, not this article. The list position
                    // goes with the request so the result can be matched back to the row.
                    followLikePresenter?.like("${adapterBean.item?.obj_type}", "${adapterBean.item?.obj_id}", position)

                }
            }

            override fun onCommentClick(adapterBean: Any, position: Int) {
                if (adapterBean is ArticleTimeLineResponseBean) {
                    DIntent.showArticleDetailActivity(context, adapterBean.item?.obj_type, adapterBean.item?.obj_id)
                }
            }

            override fun onOtherChildClick(viewId: Int, adapterBean: Any, position: Int) {
                when(viewId) {
                    R.id.con_shop_container -> {
                        if (adapterBean is ArticleDetailWebBean) {
                            val shopUrl = adapterBean.shop?.shop_url ?: return
                            // Shop links without a scheme get "http://" prepended
                            DIntent.showUriViewActivity(context, Uri.parse(if(!shopUrl.startsWith("http")) "http://$shopUrl" else shopUrl))
                        }
                    }
                    R.id.ll_zan_list -> {
                        // defaultZanCount comes from the loaded like list. It is null before the
                        // first load.
                        DIntent.showLikeListActivity(context, detailType, detailId, detailResult?.detailZanResponseBean?.defaultZanCount)
                    }
                }
            }

            override fun onFollowClick(adapterBean: Any, position: Int) {
                // Only head rows and recommended rows carry a user. For any other row, a null user
                // id and follow state are passed on.
                var followUserInfo: TimeLineResponseBean.UserEntity? = null
                if (adapterBean is ArticleDetailHeadBean) {
                    followUserInfo = adapterBean.user
                }
                if (adapterBean is ArticleTimeLineResponseBean) {
                    followUserInfo = adapterBean.user
                }
                // The request type is chosen from the user's current follow state, so one tap
                // toggles it. The position goes along so showFollowResult can find the user again.
                JudgeUtils.unFollowSmWithDialog(context, followLikePresenter,
                    JudgeUtils.getFollowRequestByIsFollow(followUserInfo?.follow), followUserInfo?.user_id?.toString(), FollowType.FOLLOW_USER_TYPE,
                    position)
            }

            override fun onImageClick(adapterBean: Any, imageIndex: Int) {
                if (adapterBean is ArticleTimeLineResponseBean) {
                    // The index comes straight from the adapter, so it refers to this item's
                    // images and not to the head images.
                    DIntent.showImageGalleryActivity(context, ArrayList(adapterBean.item?.images!!), imageIndex)
                }
            }


            override fun onUserClick(adapterBean: Any) {
                when (adapterBean) {
                    is ArticleDetailHeadBean -> DIntent.showUserInfoActivity(context, adapterBean.user?.user_id)
                    is DetailCommentResponseBean -> DIntent.showUserInfoActivity(context, adapterBean.user_id)
                    is ArticleTimeLineResponseBean -> DIntent.showUserInfoActivity(context, adapterBean.user?.user_id)
                }
            }

        })
    }

    override fun showCommunityDetail(communityDetailModel: CommunityDetailResponseBean) {
        communityUserId = communityDetailModel.user?.user_id
    }


    override fun onArticleDeleted() {
        ToastUtil.showShortToast(getString(R.string.delete_success))
    }

    // requestPath must be set before retry, because every request in retry is built from it.
    private fun initPresenters() {
        requestPath = ArticleDetailType.getRequestPathByDetailType(ArticleDetailType.buildType(detailType))
        val followLikeModel = FollowLikeModel()
        followLikePresenter = FollowLikePresenter(this, followLikeModel)
        val model = ArticalDetailModel()
        detailPresenter = ArticleDetailPresenter(this, model)

        if (groupId != 0) {
            detailPresenter?.requestCommunityDetail(groupId)
        }


        retry()
    }

    @SuppressLint("CheckResult")
    private fun initRxBus() {
        TLog.d(getLogTag(), "initRxBus Pre trackPageName = ${getPageName()}")
        // This subscription is bound to the fragment lifecycle through the transformer. It also
        // receives the events posted by showFollowResult, which is how follow buttons in the list
        // get updated.
        RxBus.getInstance()?.observeType(RxBusFollowBean::class.java)
            ?.compose(RxHttpReponseCompat.normalTransformerBindLife(this))
            ?.subscribe { bean ->
                TLog.d(getLogTag(), "initRxBus Back trackPageName = ${getPageName()}")
                adapter?.updateFollowState(bean)
            }

        RxBus.getInstance()?.observeType(RxBusLikeBean::class.java)
            ?.compose(RxHttpReponseCompat.normalTransformerBindLife(this))
            ?.subscribe { bean ->
                TLog.d(getLogTag(), "initRxBus Back trackPageName = ${getPageName()}")
                adapter?.updateLikeState(bean)
            }

        // This subscription has no lifecycle binding, so it is kept and disposed of in onDestroy.
        // A new comment reloads the whole detail, then asks comment lists to refresh for the
        // event's detailId.
        commentDisposable = RxBus.getInstance()?.observeType(RxBusCommentBean::class.java)?.subscribe {
            retry()
            RxBus.getInstance()?.post(RxBusRefreshCommentListBean(it.detailId))
        }
    }

    // Order matters here: the view listeners and bus subscriptions are in place before
    // initPresenters calls retry and the first load begins.
    override fun initData() {
        super.initData()
        initTitleBar()
        initRxBus()
        initPresenters()
    }

    // Finds the followed user by looking up the row at the position sent with the request. Only
    // head rows and recommended rows give a user id. If the row is missing or of another type,
    // nothing is posted.
    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        var userId: Number? = null
        if (adapter != null) {
            val entity = adapter?.getItem(position)
            if(entity != null) {
                userId = (entity as? ArticleDetailHeadBean)?.user?.user_id
                if (entity is ArticleTimeLineResponseBean) {
                    userId = entity.user?.user_id
                }
            }
        }

        if (userId != null) {
            // Posts instead of updating in place, so every row and screen showing this user picks
            // up the new state through updateFollowState.
            RxBus.getInstance()?.post(RxBusFollowBean(responseBean.isFollowed, userId.toInt()))
        }
    }

    override fun showLikeResult(responseBean: LikeResponseBean, position: Int) {
        // Adapter positions are never negative, so only the bottom-bar like, sent with -1, changes
        // the tab icon.
        if (position == likePosition) {
            GlideProxy()
                .with(this)
                .load(JudgeUtils.getIconZanResource(JudgeUtils.getIsLikedByMe(responseBean.liked_by_me)))
                ?.into(iv_zan)
        }


        // Every like result is broadcast. The row update happens in the RxBus handler through
        // updateLikeState.
        RxBus.getInstance()?.post(RxBusLikeBean(responseBean))
    }

    override fun showArticleDetail(responseBean: ArticleDetailAllResultBean) {
        detailResult = responseBean

        if (responseBean.detailZanResponseBean?.item != null) {
            // The icon shows liked when getCurUserPos finds the current user in the like list,
            // meaning any result other than -1.
            GlideProxy()
                .with(this)
                .load(JudgeUtils.getIconZanResource(responseBean.detailZanResponseBean?.getCurUserPos(responseBean.detailZanResponseBean?.item!!) != -1))
                ?.into(iv_zan)
        }
        // Replaces the whole list with the head, images, comments and recommendations flattened
        // into adapter entities.
        setData(responseBean.trans2MultiEntityList())
    }

    override fun onDestroy() {
        super.onDestroy()
        commentDisposable?.dispose()
    }

    override fun getRecyclerView(): RecyclerView? = recycler_view

    // This screen turns off both pull-to-refresh and load-more. It reloads only through retry.
    override fun getRefreshLayout(): EasyRefreshLayout?{
        easy_refresh_layout?.setEnableRefresh(false)
        easy_refresh_layout?.setEnableLoadMore(false)
        return easy_refresh_layout
    }

    // The adapter is told the detail type when it is created, so detailType must already be set by
    // setArguments.
    override fun createAdapter(): BaseQuickAdapter<MultiItemEntity, BaseViewHolder>? = ArticleDetailMultiAdapter().apply {
        setArticleDetailType(ArticleDetailType.buildType(detailType))
    }

    // Loads the head, comments, recommendations and like list in one call. It does nothing before
    // initPresenters has created detailPresenter.
    override fun retry() {
        detailPresenter?.loadArticleDetail(ArticleDetailHeadRequestBean(requestPath, detailId),
                ArticleDetailCommentRequestBean(detailId, detailType, 0, 0),
                ArticleDetailRecomdRquestBean(requestPath, detailId),
                ArticleDetailZanListRequestBean(detailId, detailType)
        )
    }

    override fun onShareComplete() {
        ToastUtil.showShortToast(getString(R.string.share_success_simple))
    }

    // Except for report, delete and complete, the share callbacks below only call the interface
    // defaults.
    override fun onShareCancel() {
        super.onShareCancel()
    }

    override fun onShareError(message: String?) {
        super.onShareError(message)
    }

    override fun onShareQuitCommunityClick(view: View) {
        super.onShareQuitCommunityClick(view)
    }

    override fun onShareRemoveMemberClick(view: View) {
        super.onShareRemoveMemberClick(view)
    }

    override fun onShareRemoveFromGroupClick(view: View) {
        super.onShareRemoveFromGroupClick(view)
    }

    override fun onShareAddBlackListClick(view: View) {
        super.onShareAddBlackListClick(view)
    }

    override fun onShareEditCommunityClick(view: View) {
        super.onShareEditCommunityClick(view)
    }

    override fun onShareReportClick(view: View) {
        DIntent.showReportActivity(context, detailId, detailType)
    }

    override fun onShareSavePictureClick(view: View) {
        super.onShareSavePictureClick(view)
    }

    override fun onShareDeleteClick(view: View) {
        // The article wording is used only when detailType equals the article type. Any other
        // value, including null, gets the album wording.
        val tips = if((null != detailType) && (detailType == DetailObjType.ARTICLE.type)) {
            resources.getString(R.string.delete_article_detail)
        }else {
            resources.getString(R.string.delete_album_detail)
        }

        // If the fragment is detached, context is null and no dialog is shown.
        val reminderUtils = context?.let {Context -> ReminderUtils(Context) }
        reminderUtils?.unFollowConfirmListener = object : ReminderUtils.UnFollowConfirmListener {
            override fun onFollow() {}
            // This confirm callback of the reminder dialog triggers the delete. The call is
            // skipped unless both the path and the id are known, and success is reported through
            // onArticleDeleted.
            override fun onUnFollowConfirm() {
                if (null != requestPath && null != detailId) {
                    detailPresenter?.deleteArticle(requestPath!!, detailId!!)
                }
            }
        }
        reminderUtils?.deleteReminder(tips, resources.getString(R.string.cancel), resources.getString(R.string.delete))
    }


    override fun OnShareMemberClick(view: View) {
        super<ShareDlgFragment.ShareItemClickCallBack>.OnShareMemberClick(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
