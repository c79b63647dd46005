/*
 * Rebinds AlbumAdapter's row so that tv_edit reflects ownership: the viewer's own albums show
 * edit, others show follow or followed. It also shows the cover and a count summing album_counter
 * and post_counter.
 */
package com.valtetor.toys52.ui.album.view.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import android.widget.ImageView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.data.DataCenter

class AlbumListFragAdapter : AlbumAdapter() {
    override fun convert(holder: BaseViewHolder, entity: AlbumResponseBean) {
        // A null image list passes this check and loads a null source; only an empty list clears
        // the drawable directly.
        if (entity.images?.size != 0) {
            GlideProxy().with(mContext!!).load(entity.images?.get(0))
                ?.into(holder.getView<View>(R.id.wiv_pic) as ImageView)
        } else {
            (holder.getView<View>(R.id.wiv_pic) as ImageView).setImageDrawable(null)
        }
        val userId = DataCenter.getInstance().getCurrentUserId()
        val createUserId = entity.user_id
        // With no current user the album is treated as someone else's, so the follow state is
        // shown.
        if (userId == null || userId != createUserId) {
            mContext!!.apply {
                // Only follow equal to 0 means not followed; any other value shows followed.
                if (entity.follow == 0) {
                    holder.setText(R.id.tv_edit, resources.getString(R.string.follow))
                    holder.setTextColor(R.id.tv_edit, resources.getColor(R.color.icon_orange))
                } else {
                    holder.setText(R.id.tv_edit, resources.getString(R.string.followed))
                    holder.setTextColor(R.id.tv_edit, resources.getColor(R.color.detail_desc_bg))
                }
            }
        } else {
            mContext!!.apply {
                holder.setText(R.id.tv_edit, resources.getString(R.string.edit))
                holder.setTextColor(R.id.tv_edit, resources.getColor(R.color.font_black))
            }
        }

        holder.setText(R.id.tv_album_title, entity.collection_title)
            .setText(R.id.tv_album_likers, (entity.album_counter + entity.post_counter).toString())
            .addOnClickListener(R.id.tv_edit)
    }
}
