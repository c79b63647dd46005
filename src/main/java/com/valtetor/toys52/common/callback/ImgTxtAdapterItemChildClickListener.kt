/*
 * Routes child-view clicks in a quick-adapter list to typed callbacks. Each click looks up the
 * adapter item at the position, casts it to DataBean and chooses a handler from the clicked view's
 * id. The three image views become an image index. Ids with no matching case go to
 * onOtherChildClick. Any exception thrown while looking up the item or running a handler is caught
 * and printed, so a click never propagates an error.
 */
package com.valtetor.toys52.common.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R

/**
 * 文字 + 图片的 item 内部点击事件
 */
abstract class ImgTxtAdapterItemChildClickListener<DataBean> : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        try {
            // The cast is unchecked because DataBean is erased at runtime; a null adapter makes
            // adapterBean null instead of throwing.
            @Suppress("UNCHECKED_CAST")
            val adapterBean = adapter?.data?.get(position) as? DataBean
            when (view.id) {
                // Image index is 0 for the first view, 1 for the second and 2 for the third; an
                // unlisted image id would map to 0.
                R.id.iv_img_txt_first_view,
                R.id.iv_img_txt_second_view,
                R.id.iv_img_txt_third_view -> onImageClick(adapterBean as DataBean, when (view.id) { R.id.iv_img_txt_second_view -> 1; R.id.iv_img_txt_third_view -> 2; else -> 0 })

                R.id.ll_comment -> onCommentClick(adapterBean as DataBean, position)

                R.id.ll_zan -> onLikeClick(adapterBean as DataBean, position)

                2131230873,
                R.id.ivUserIcon,
                R.id.tv_user_nick -> onUserClick(adapterBean as DataBean)

                R.id.btn_follow,
                R.id.tv_follow -> onFollowClick(adapterBean as DataBean, position)

                R.id.tv_edit -> onEditClick(adapterBean as DataBean, position)
                else -> onOtherChildClick(view.id, adapterBean as DataBean, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun onLikeClick(adapterBean: DataBean, position: Int)

    abstract fun onFollowClick(adapterBean: DataBean, position: Int)

    abstract fun onUserClick(adapterBean: DataBean)

    abstract fun onCommentClick(adapterBean: DataBean, position: Int)

    abstract fun onImageClick(adapterBean: DataBean, imageIndex: Int)

    open fun onOtherChildClick(childId: Int, adapterBean: DataBean, position: Int) {}

    open fun onEditClick(adapterBean: DataBean, position: Int) {}
}
