/*
 * Shows the likes the user sent, in the same layout and with the same adapter as the received
 * list. Once lazyInit runs, a row tap opens the liked article and a tap on the name or avatar
 * opens that user's profile. SendLikePresenter, backed by SendLikeModel, fetches pages using
 * easy_refresh_layout's mPageOffset and mPageLimit, both on refresh and when the end of the list
 * is reached. Fetched rows arrive in showSendLikes and pass straight to setData.
 */
package com.valtetor.toys52.ui.tabMine.like.view.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.tabMine.like.contract.SendLikeContract
import com.valtetor.toys52.ui.tabMine.like.model.SendLikeModel
import com.valtetor.toys52.ui.tabMine.like.presenter.SendLikePresenter
import com.valtetor.toys52.ui.tabMine.like.view.adapter.ReceiveSendLikeAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

import kotlinx.android.synthetic.main.activity_like_layout.*

class SendLikeFragment:
    BaseRecyLazyFragment<MsgLikeResponseBean, BaseViewHolder>(), RefreshEventListener,
    SendLikeContract.IView{

    private var presenter: SendLikePresenter? = null

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    // Loads the next page with the same call that onRefresh makes; only the trigger differs.
    override fun onReachLimit() {
        presenter?.loadSendLikes(
            easy_refresh_layout.mPageOffset,
            easy_refresh_layout.mPageLimit
        )
    }

    // The list may be null. It is passed to setData unchanged.
    override fun showSendLikes(beanList: List<MsgLikeResponseBean>?) {
        setData(beanList)
    }

    override fun createAdapter(): BaseQuickAdapter<MsgLikeResponseBean, BaseViewHolder>? {
        return ReceiveSendLikeAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun lazyInit() {
        super.lazyInit()
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Reads the row from the fragment's adapter property rather than from adapter1; a
                // null adapter passes a null type and id to showArticleDetailActivity.
                val data: MsgLikeResponseBean? = adapter?.data?.get(position)
                DIntent.showArticleDetailActivity(context, data?.obj_type, data?.obj_id)
            }
        })
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data: MsgLikeResponseBean? = adapter?.data?.get(position)
                // The id comes from liked_by, the same field the received list uses; only the
                // avatar and name views open the profile.
                val uid = data?.liked_by?.liked_by_id
                when (view.id) {
                    R.id.iv_avatar,
                    R.id.tv_comment_user -> {
                        DIntent.showUserInfoActivity(context, uid)
                    }
                }
            }
        })
        // Created before onRefresh so that the first request is actually sent; with presenter
        // still null, the ?. call would do nothing.
        presenter = SendLikePresenter(
            this,
            SendLikeModel()
        )
        onRefresh()
    }

    override fun onRefresh() {
        presenter?.loadSendLikes(
            easy_refresh_layout.mPageOffset,
            easy_refresh_layout.mPageLimit
        )
    }

    // Adds nothing beyond the base class behaviour.
    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_like_layout
    }
}
