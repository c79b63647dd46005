/*
 * Base for list fragments that show image-and-text timeline posts in an ImageTextAdapter and keep
 * follow and like state in step across screens. Follow and like taps go to the
 * FollowLikePresenter, and its results are not written to the list directly: they are posted on
 * RxBus, and each subscribed fragment, this one included, applies the event to its own adapter
 * through applyFollow or applyLike. Deleting a post goes from the edit dialog to the delete
 * dialog, then to the AlbumArticlePresenter, which reports back through onArticleDeleted. Click
 * listeners and both presenters are set up in lazyInit, while the RxBus subscriptions start in
 * onActivityCreated.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ArticleDetailType
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.local.rxbus.RxBusFollowBean
import com.valtetor.toys52.bean.local.rxbus.RxBusLikeBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.callback.ImgTxtAdapterItemChildClickListener
import com.valtetor.toys52.common.ext.applyFollow
import com.valtetor.toys52.common.ext.applyLike
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.contract.ImgTxtContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.common.view.adapter.ImageTextAdapter
import com.valtetor.toys52.ui.common.view.holder.ImageTextHolder
import com.valtetor.toys52.ui.goods.contract.AlbumArticleContract
import com.valtetor.toys52.ui.goods.model.AlbumArticleModel
import com.valtetor.toys52.ui.goods.presenter.AlbumArticlePresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.ImgTxtDeletePostDlgFragment
import com.valtetor.toys52.ui.widgets.dialogfragment.ImgTxtEditPostDlgFragment
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

abstract class BaseImgTxtFragment : BaseRecyLazyFragment<TimeLineResponseBean, ImageTextHolder>(),
    ImgTxtContract.IView,
    RefreshEventListener,
    FollowLikeContract.IView,
    AlbumArticleContract.IView {
    /**
     * Built at the end of lazyInit and null until then; every call on it uses ?. so it is skipped
     * while null.
     */
    var followLikePresenter: FollowLikeContract.IPresenter? = null
    var albumArticlePresenter: AlbumArticleContract.IPresenter? = null

    /**
     * Subscribes to follow and like events on the shared RxBus, passing each stream through
     * RxHttpReponseCompat.normalTransformerBindLife with this fragment before subscribing.
     */
    @SuppressLint("CheckResult")
    private fun initRxBus() {
        TLog.d(getLogTag(), "initRxBus Pre trackPageName = ${getPageName()}")

        //rx订阅关注事件
        RxBus.getInstance()?.observeType(RxBusFollowBean::class.java)
            ?.compose(RxHttpReponseCompat.normalTransformerBindLife(this))
            ?.subscribe { rxBusFollowBean ->
                TLog.d(getLogTag(), "initRxBus Back trackPageName = ${getPageName()}")
                // The event is dropped while no adapter exists; applyFollow gets the whole adapter
                // rather than a position, since the event carries only the follow state and a user
                // id.
                adapter?.let { it ->
                    applyFollow(it, rxBusFollowBean)
                }
            }
        //rx订阅点赞事件
        RxBus.getInstance()?.observeType(RxBusLikeBean::class.java)
            ?.compose(RxHttpReponseCompat.normalTransformerBindLife(this))
            ?.subscribe { rxBusLikeBean ->
                TLog.d(getLogTag(), "initRxBus Back trackPageName = ${getPageName()}")
                // Like events carry the LikeResponseBean from showLikeResult and no position, so
                // applyLike is likewise given the whole adapter.
                adapter?.let { it ->
                    applyLike(it, rxBusLikeBean)
                }
            }
    }

    /**
     * Confirms deletion of a post; with a null bean, the type and id sent to the presenter are
     * null as well.
     */
    private fun showDeletePostDialog(bean: TimeLineResponseBean?, position: Int) {
        //显示Dele
        val hostActivity = activity
        // Nothing is shown while the fragment has no host activity, and showInActivity needs that
        // host as a BaseActivity.
        if (hostActivity != null) {
            val fragment = ImgTxtDeletePostDlgFragment()
                .withListener(object : ImgTxtDeletePostDlgFragment.OnImgTxtDeletePostViewClickListener {
                    override fun onConfirmDelete() {
                        albumArticlePresenter?.apply {
                            // The request path comes from the post's obj_type through
                            // ArticleDetailType.buildType and then getRequestPathByDetailType; the
                            // position travels with the request so onArticleDeleted can remove the
                            // matching row.
                            deleteArticle(
                                ArticleDetailType
                                    .getRequestPathByDetailType(
                                        ArticleDetailType
                                            .buildType(
                                                bean?.item?.obj_type
                                            )
                                    ),
                                //item id
                                bean?.item?.obj_id,
                                position
                            )
                        }
                    }
                })
            fragment.showInActivity(hostActivity as BaseActivity)
        }
    }

    /**
     * Options dialog for a post: Delete opens the confirmation dialog with the same bean and
     * position, and Move to collection only shows the not-open toast.
     */
    private fun showEditPostDialog(bean: TimeLineResponseBean, position: Int) {
        val hostActivity = activity
        if (hostActivity != null) {
            val fragment = ImgTxtEditPostDlgFragment()
                .withListener(object : ImgTxtEditPostDlgFragment.OnImgTxtEditPostViewClickListener {
                    override fun onDelete() {
                        showDeletePostDialog(bean, position)
                    }

                    override fun onMoveToCollection() {
                        ToastUtil.showShortToast(getString(R.string.function_not_open))
                    }

                })
            fragment.showInActivity(hostActivity as BaseActivity)
        }
    }

    override fun onReachLimit() {
    }

    /**
     * Passes the full list to setData of the base list fragment; showImgTxtListRefresh is the
     * variant that also carries a refresh flag.
     */
    override fun showImgTxtList(dataList: List<TimeLineResponseBean>?) {
        setData(dataList)
    }

    /**
     * 将所有发帖人的关注设置为已经关注/没有关注
     */
    protected fun setAllItemsFollowed(isFollowed: Boolean) {
        // Sets the follow flag in place on the user of every loaded row, skipping rows without a
        // user, then redraws the whole list because any row may have changed.
        val data = (adapter as BaseQuickAdapter<TimeLineResponseBean, ImageTextHolder>).data
        data.apply {
            forEach {
                it.user?.follow = isFollowed
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {

    }

    /**
     * Every subclass gets an ImageTextAdapter, whose ImageTextHolder rows match the generic types
     * of the base.
     */
    override fun createAdapter(): BaseQuickAdapter<TimeLineResponseBean, ImageTextHolder>? {
        return ImageTextAdapter()
    }

    override fun showFollowResult(
        responseBean: FollowResponseBean,
        position: Int
    ) {
        //发布对应图文的关注消息
        if (position in 0 until (adapter?.data?.size ?: 0)) {
            // Posts the new follow state with the row's user id instead of editing the row, so
            // every subscriber, this fragment included, updates. With 3 rows, position 3 or -1
            // posts nothing, and a null adapter gives an empty range.
            adapter?.data?.get(position)?.user?.apply {
                RxBus.getInstance()
                    ?.post(
                        RxBusFollowBean(
                            responseBean.isFollowed, user_id
                        )
                    )
            }
        }
    }

    /**
     * Only the response is broadcast; the position argument is not used here.
     */
    override fun showLikeResult(
        model: LikeResponseBean,
        position: Int
    ) {
        //发布点赞消息
        RxBus.getInstance()?.post(RxBusLikeBean(model))
    }

    override fun onArticleDeleted(position: Int) {
        //删除成功后，删除该item
        if (position in 0 until (adapter?.data?.size ?: 0)) {
            // Positions outside the current list are ignored, for example when the list has shrunk
            // between the delete request and its reply.
            adapter?.remove(position)
        }
    }

    /**
     * Forwards to updateData with the refresh flag unchanged.
     */
    override fun showImgTxtListRefresh(isRefresh: Boolean, dataList: List<TimeLineResponseBean>?) {
        updateData(isRefresh, dataList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscriptions are started here rather than in lazyInit, so they exist even while lazy
        // loading is still deferred.
        initRxBus()
    }

    override fun lazyInit() {
        super.lazyInit()
        // Listeners are registered first and the presenters built last, so the same lazyInit call
        // sets up both.
        adapter?.apply {
            //点击进入对应图文详情
            setOnItemClickListener { _, _, position ->
                DIntent.showArticleDetailActivity(context,
                                                  adapter?.data?.get(position)?.item?.obj_type,
                                                  adapter?.data?.get(position)?.item?.obj_id)
            }
            // Routes each button inside a row: follow and like go through followLikePresenter, and
            // edit opens the options dialog.
            setOnItemChildClickListener(object : ImgTxtAdapterItemChildClickListener<TimeLineResponseBean>() {
                override fun onFollowClick(adapterBean: TimeLineResponseBean, position: Int) {
                    val SM = followLikePresenter
                    // The request kind is chosen from the user's current follow flag by
                    // getFollowRequestByIsUserFollow, and the row position is passed so the follow
                    // result can be matched back to this row.
                    JudgeUtils.unFollowSmWithDialog(context, SM,
                                                    JudgeUtils.getFollowRequestByIsUserFollow(adapterBean.user?.follow),
                                                    adapterBean.user?.user_id.toString(),
                                                    FollowType.FOLLOW_USER_TYPE,
                                                    position)
                }

                override fun onImageClick(adapterBean: TimeLineResponseBean, imageIndex: Int) {
                    // Opens the gallery on a copy of the post's image list, starting at the tapped
                    // image index.
                    DIntent.showImageGalleryActivity(context, ArrayList(adapterBean.item?.images), imageIndex)
                }

                override fun onCommentClick(adapterBean: TimeLineResponseBean, position: Int) {
                    // Opens the same detail screen as a row tap, reading type and id from the
                    // adapter data at that position rather than from adapterBean.
                    DIntent.showArticleDetailActivity(context,
                                                      adapter?.data?.get(position)?.item?.obj_type,
                                                      adapter?.data?.get(position)?.item?.obj_id)
                }

                override fun onLikeClick(adapterBean: TimeLineResponseBean, position: Int) {
                    // Type and id are sent as strings, and the position goes along even though
                    // showLikeResult ignores it.
                    followLikePresenter?.like(adapterBean.item?.obj_type.toString(),
                                               adapterBean.item?.obj_id.toString(),
                                               position)
                }

                override fun onEditClick(adapterBean: TimeLineResponseBean, position: Int) {
                    showEditPostDialog(adapterBean, position)
                }

                override fun onUserClick(adapterBean: TimeLineResponseBean) {
                    val user_id = DataCenter.getInstance().getCurrentUserId()
                    val userId = adapterBean.user?.user_id
                    // Taps on the current user's own entry do nothing; only other users open the
                    // profile screen.
                    if (user_id != userId) {
                        DIntent.showUserInfoActivity(context, userId)
                    }
                }

            })
        }
        // Fresh presenters with this fragment as their view are built on each lazyInit; since
        // BaseLazyFragment clears its loaded flag in onDestroyView, a recreated view gets new
        // ones.
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        albumArticlePresenter =
            AlbumArticlePresenter(this, AlbumArticleModel())
    }
}
