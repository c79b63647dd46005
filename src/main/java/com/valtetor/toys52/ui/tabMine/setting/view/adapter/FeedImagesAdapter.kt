/*
 * Shows the album pictures picked for feedback, loading each entry's imgUrl into the iv_pic view
 * of an item_feedback_pic row. Removal works by index, so it keeps the adapter and
 * AlbumDataCenter's selection in step.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.GlideProxy

class FeedImagesAdapter : BaseQuickAdapter<AlbumSelectData, BaseViewHolder>(R.layout.item_feedback_pic) {

    override fun convert(holder: BaseViewHolder, item: AlbumSelectData) {
        // The safe call before into skips the bind when load gives null, and then no image is set
        // on this row.
        GlideProxy()
                .with(mContext)
                .load(item.imgUrl)
                ?.into(holder.getView<ImageView>(R.id.iv_pic))
    }

    /**
     * Removes the image from the list and from the shared album selection.
     */
    fun removeImage(position: Int) {
        remove(position)
        // The same index is removed from both lists, so they must hold the same items in the same
        // order.
        AlbumDataCenter.get().selectDataRemove(position)
    }
}
