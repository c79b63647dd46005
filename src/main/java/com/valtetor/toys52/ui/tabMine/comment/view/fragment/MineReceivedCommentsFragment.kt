/*
 * Lazily loaded list of comments the user received, fetched in pages by MineCommentPresenter into
 * the base fragment's adapter. lazyInit wires the refresh layout and the item and child click
 * handlers, creates the presenter, then calls retry(). Pull-to-refresh requests from the refresh
 * layout's mPageOffset, while reaching the end of the list requests from the number of items
 * already shown. Results come back through showReceivedComments and go to setData. Each item has a
 * reply button that opens the add-comment screen for that comment.
 */
package com.valtetor.toys52.ui.tabMine.comment.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.bean.local.AddCommentBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.tabMine.comment.contract.MineCommentContract
import com.valtetor.toys52.ui.tabMine.comment.model.MineCommentModel
import com.valtetor.toys52.ui.tabMine.comment.presenter.MineCommentPresenter
import com.valtetor.toys52.ui.tabMine.comment.view.adapter.MineCommentReceiveSendAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

/**
 * 接收到的评论界面。
 * 包含一个 RecycleView
 */
class MineReceivedCommentsFragment : BaseRecyLazyFragment<DetailCommentResponseBean, BaseViewHolder>(), MineCommentContract.IView, RefreshEventListener {



    var presenter: MineCommentPresenter? = null

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(com.valtetor.toys52.R.id.recycler_view)
    }

    /**
     * The offset is the count of loaded items, so with 20 items shown the next request starts at
     * 20 and asks for REQUEST_LIMIT more. A missing adapter or missing data gives an offset of 0.
     */
    override fun onReachLimit() {
        presenter!!.getReceivedComments(adapter?.data?.size ?: 0, Constants.REQUEST_LIMIT)
    }

    override fun lazyInit() {
        super.lazyInit()
        // setInitialOffset(0) is called before the refresh listener is set.
        requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).setInitialOffset(0)
        requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).setRefreshEventListener(MineReceivedCommentsFragment@ this)



        // Tapping a row opens the detail of the commented object by its type and id.
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                val bean = adapter?.data?.get(position)
                DIntent.showArticleDetailActivity(activity, bean?.object_type, bean?.object_id)

            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bean = adapter?.data?.get(position)
                when (view.id) {
                    com.valtetor.toys52.R.id.tv_comment_user -> DIntent.showUserInfoActivity(activity, bean?.user_id)
                    com.valtetor.toys52.R.id.iv_image -> DIntent.showUserInfoActivity(activity, bean?.user_id)
                    // Reply passes the object's type and id plus the comment id and the author's
                    // nickname, so the new comment is addressed to that comment.
                    com.valtetor.toys52.R.id.btn_reply -> DIntent.showArticleAddCommentActivity(activity,
                            AddCommentBean(bean?.object_type, bean?.object_id, bean?.comment_id, bean?.user_nick))
                }

            }
        })

        // presenter is assigned before retry(), so any request that retry() starts finds a
        // presenter.
        presenter = MineCommentPresenter(this, MineCommentModel())
        retry()
    }

    override fun createAdapter(): BaseQuickAdapter<DetailCommentResponseBean, BaseViewHolder> {
        // The reply button is turned on because these are comments the user can answer.
        return  MineCommentReceiveSendAdapter().withReplyVisible(true)
    }

    /**
     * The sent-list and delete callbacks of the shared contract fall to the base class; this
     * fragment renders only received lists.
     */
    override fun showSendedComments(list: List<DetailCommentResponseBean>?) {
        super.showSendedComments(list)
    }

    override fun showDeleteSuccess() {
        super.showDeleteSuccess()
    }

    override fun showReceivedComments(beanList: List<DetailCommentResponseBean>?) {
        setData(beanList)
    }


    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById(com.valtetor.toys52.R.id.easy_refresh_layout)

    }

    /**
     * The offset comes from the refresh layout's mPageOffset rather than from the adapter's size.
     */
    override fun onRefresh() {
        presenter!!.getReceivedComments(requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).mPageOffset, Constants.REQUEST_LIMIT)
    }

    override fun getLayoutId(): Int {
        return com.valtetor.toys52.R.layout.activity_msg_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
