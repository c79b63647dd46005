/*
 * Binds an album to the item_collection row: a cover, the title, an edit icon shown only to the
 * album's owner, and a grid of thumbnails taken from the album's image list. The class is open,
 * and AlbumListFragAdapter replaces convert while keeping this layout.
 */
package com.valtetor.toys52.ui.album.view.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.data.DataCenter

/**
 * 收藏夹列表
 */
open class AlbumAdapter : BaseQuickAdapter<AlbumResponseBean, BaseViewHolder>(
    R.layout.item_collection
) {

    override fun convert(holder: BaseViewHolder, entity: AlbumResponseBean) {
        // Only an empty list gets the white placeholder; a null list fails this check and the else
        // branch loads a null source.
        if (entity.images?.size == 0) {
            GlideProxy().with(mContext).load(R.color.white)
                ?.into(holder.getView<View>(R.id.wiv_pic) as ImageView)
        } else {
            GlideProxy().with(mContext).normalLoad(entity.images?.get(0))
                ?.into(holder.getView<View>(R.id.wiv_pic) as ImageView)
        }
        run {
            // Visible only when the album's user_id equals the logged-in user's; with no user info
            // the comparison is against null.
            holder.setVisible(
                R.id.iv_edit,
                entity.user_id == DataCenter.getInstance().getUserInfo()?.user_id
            )
        }
        // Taps on iv_edit reach the adapter's child click listener, not the row click.
        holder.setText(R.id.tv_collection, entity.collection_title)
            .addOnClickListener(R.id.iv_edit)
        //九宫格
        val childCount =
            (holder.getView<View>(R.id.con_iv_container) as ConstraintLayout).childCount
        // Every child of con_iv_container must be an ImageView for the cast; child i shows image
        // i, and with three images children 3 onward load an empty string.
        for (i in 0 until childCount) {
            val itemImageView: ImageView =
                (holder.getView<View>(R.id.con_iv_container) as ConstraintLayout).getChildAt(i) as ImageView
            if (i < (entity.images?.size ?: 0)) {
                GlideProxy().with(mContext).normalLoad(entity.images?.get(i))?.into(itemImageView)
            } else {
                GlideProxy().with(mContext).normalLoad("")?.into(itemImageView)
            }
        }
    }
}
