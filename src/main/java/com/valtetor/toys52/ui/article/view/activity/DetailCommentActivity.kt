/*
 * Shows the full comment list for one detail item and lets the user reply to a comment or add a
 * new one. initViews reads the detail id and type from the intent and wires the title bar, the row
 * clicks and an RxBus comment listener. It then creates the presenter and requests the first page,
 * and the presenter answers through showComments. Pull-to-refresh and a matching comment event
 * both reload from cursor 0, while reaching the end pages on from the last comment's comment_id.
 * The RxBus subscription is kept in commentDisposable until onDestroy.
 */
package com.valtetor.toys52.ui.article.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AddCommentBean
import com.valtetor.toys52.bean.local.rxbus.RxBusCommentBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.article.contract.ArticleDetailCommentContract
import com.valtetor.toys52.ui.article.model.DetailCommentModel
import com.valtetor.toys52.ui.article.presenter.DetailCommentPresenter
import com.valtetor.toys52.ui.article.view.adapter.DetailCommentAdapter
import com.valtetor.toys52.ui.article.view.holder.DetailCommentHolder
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import io.reactivex.disposables.Disposable

/**
 * 详情评论页的全部评论页面
 */
class DetailCommentActivity : BaseRecyActivity<DetailCommentResponseBean, DetailCommentHolder>(), View.OnClickListener, RefreshEventListener,ArticleDetailCommentContract.IView {

    protected var detailId = 0
    /**
     * The initial 1 is overwritten in initViews, where an intent without the extra gives 0.
     */
    protected var detailType = 1
    /**
     * Stays null until the end of initViews; every call goes through ?., so a comment event
     * arriving before then triggers no request.
     */
    protected var presenter: DetailCommentPresenter? = null
    override fun getLayoutId(): Int = R.layout.activity_detail_comment_more

    /**
     * Kept so onDestroy can dispose the RxBus subscription and stop reloads after the screen is
     * gone.
     */
    private var commentDisposable : Disposable? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        detailId = intent.extras?.getInt(Constants.IntentName.DETAIL_ID,0) ?: 0
        detailType = intent.extras?.getInt(Constants.IntentName.DETAIL_TYPE,0) ?: 0

        val commonTitleBar = findViewById<CommonTitleBar>(R.id.common_title_bar)
        commonTitleBar.setRightVisible(false)
        commonTitleBar.setTitleText(resources.getString(R.string.comment_all))
        commonTitleBar.setOnLeftBtnClickListener { AppActivityManager.getAppManager().finishActivity(this) }

        // The like tab is hidden, so only the comment tab is active; it opens the add-comment
        // screen for a comment with no parent.
        findViewById<LinearLayout>(R.id.ll_tab_zan)?.visibility = View.GONE
        val llComment = findViewById<LinearLayout>(R.id.ll_tab_comment)
        llComment.setOnClickListener(this)

        // Events are matched on detailId alone, ignoring detailType, and the reload uses cursor 0,
        // the same request as a refresh.
        commentDisposable = RxBus.getInstance()?.observeType(RxBusCommentBean::class.java)?.subscribe{
            //收到评论事件后，若是当前文章则重新请求评论
            if(it.detailId == detailId){
                presenter?.requestDetailComment(detailId,detailType,0,0)
            }
        }

        adapter?.setOnItemClickListener { _, _, position ->
            var parentId = adapter?.data?.get(position)?.comment_id
            var parentUserName = adapter?.data?.get(position)?.user_nick

            // Tapping a row starts a reply: the row's comment_id and user_nick become the parent
            // of the new comment, and both are null if the row cannot be read.
            var commentBean = AddCommentBean(detailType,detailId,parentId,parentUserName)

            DIntent.showArticleAddCommentActivity(this,commentBean)
        }

        adapter?.setOnItemChildClickListener{ _, view, position->
            val commentBean = adapter?.data?.get(position)
            when(view.id){
                R.id.comment_user_icon ->{
                    // A missing comment or user id sends 0 as the user id.
                    DIntent.showUserInfoActivity(this,commentBean?.user_id ?: 0)
                }
            }
        }

        // Created after all listeners are set, and the first page (cursor 0) is requested right
        // away.
        presenter = DetailCommentPresenter(this,DetailCommentModel())
        presenter?.requestDetailComment(detailId,detailType,0,0)

    }

    override fun createAdapter(): BaseQuickAdapter<DetailCommentResponseBean, DetailCommentHolder>? {
        return DetailCommentAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return findViewById(R.id.easy_refresh_layout)
    }

    override fun getRecyclerView(): RecyclerView? {
        return findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Paging uses the comment_id of the last listed comment as the cursor; with a null adapter or
     * no comments nothing is requested.
     */
    override fun onNoMoreData() {
        if(adapter != null){
            var parentComment = adapter?.getItem((adapter?.data?.size ?: 0) - 1)
            if(parentComment != null){
                presenter?.requestDetailComment(detailId,detailType,parentComment.comment_id,0)
            }
        }
    }

    override fun onRefresh() {
        presenter?.requestDetailComment(detailId,detailType,0,0)
    }

    override fun showComments(dataList: List<DetailCommentResponseBean>) {
        setAdapterData(dataList)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_tab_comment ->{
                // Only detailId and detailType are set, with no parent id or user name, unlike a
                // reply started from a row tap.
                val commentBean = AddCommentBean()
                commentBean.detailId = detailId
                commentBean.detailType = detailType
                DIntent.showArticleAddCommentActivity(this,commentBean)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // commentDisposable stays null when RxBus.getInstance() or observeType yields null, and
        // then nothing is disposed.
        if(commentDisposable != null && !commentDisposable!!.isDisposed){
            commentDisposable?.dispose()
        }
    }

}
