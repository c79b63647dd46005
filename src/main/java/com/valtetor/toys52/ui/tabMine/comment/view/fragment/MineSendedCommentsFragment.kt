/*
 * Lazily loaded list of comments the user sent, fetched in pages by MineCommentPresenter into the
 * base fragment's adapter. lazyInit sets up the refresh layout and the click handlers, then
 * creates the presenter and calls retry(). Refresh requests start at the refresh layout's
 * mPageOffset, and end-of-list requests start at the count of shown items. Results come back
 * through showSendedComments. The adapter keeps the reply button hidden, and a successful delete
 * is reported with a short toast.
 */
package com.valtetor.toys52.ui.tabMine.comment.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.tabMine.comment.contract.MineCommentContract
import com.valtetor.toys52.ui.tabMine.comment.model.MineCommentModel
import com.valtetor.toys52.ui.tabMine.comment.presenter.MineCommentPresenter
import com.valtetor.toys52.ui.tabMine.comment.view.adapter.MineCommentReceiveSendAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

/**
 * 发出的评论界面
 * 包含一个 RecycleView
 */
class MineSendedCommentsFragment : BaseRecyLazyFragment<DetailCommentResponseBean, BaseViewHolder>(), RefreshEventListener, MineCommentContract.IView {



    var presenter: MineCommentPresenter? = null

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(com.valtetor.toys52.R.id.recycler_view)
    }

    override fun onReachLimit() {
        // The safe call on presenter skips the request if it runs before lazyInit has set it. With
        // 15 items loaded, the offset is 15.
        presenter?.getSendedComments(adapter?.data?.size ?: 0, Constants.REQUEST_LIMIT)
    }

    override fun lazyInit() {
        super.lazyInit()
        requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).setInitialOffset(0)
        requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).setRefreshEventListener(MineSendedCommentsFragment@ this)

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                val bean = adapter?.data?.get(position)
                // Opens the commented object's detail by its type and id, as the received list
                // does.
                DIntent.showArticleDetailActivity(activity, bean?.object_type, bean?.object_id)

            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Unlike the received list, this handler asserts that data and view are non-null.
                // It has no reply branch because the reply button is hidden.
                val bean = adapter?.data!!.get(position)
                when (view!!.id) {
                    com.valtetor.toys52.R.id.tv_comment_user -> DIntent.showUserInfoActivity(activity, bean.user_id)
                    com.valtetor.toys52.R.id.iv_image -> DIntent.showUserInfoActivity(activity, bean.user_id)
                }

            }
        })

        // presenter is set before retry(), so a request started there can reach it.
        presenter = MineCommentPresenter(this, MineCommentModel())
        retry()
    }

    override fun createAdapter(): BaseQuickAdapter<DetailCommentResponseBean, BaseViewHolder> {
        // replyVisible stays false, so sent items show no reply button.
        return MineCommentReceiveSendAdapter()
    }

    /**
     * Received results are left to the base class; this fragment renders only sent lists.
     */
    override fun showReceivedComments(list: List<DetailCommentResponseBean>?) {
        super.showReceivedComments(list)
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return view?.findViewById(com.valtetor.toys52.R.id.easy_refresh_layout)
    }

    override fun onRefresh() {
        // The offset is taken from the refresh layout's mPageOffset, not from the adapter's size.
        presenter?.getSendedComments(requireView().findViewById<EasyRefreshLayout>(com.valtetor.toys52.R.id.easy_refresh_layout).mPageOffset, Constants.REQUEST_LIMIT)

    }

    override fun getLayoutId(): Int {
        return com.valtetor.toys52.R.layout.activity_msg_layout
    }

    override fun showDeleteSuccess() {
        // Shows the delete-success string as a short toast; the list itself is not changed here.
        ToastUtil.showShortToast(getString(com.valtetor.toys52.R.string.delete_comment_success))
    }

    override fun showSendedComments(list: List<DetailCommentResponseBean>?) {
        setData(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
