/*
 * Lists the photos to publish on the release screen. An item flagged addBtn renders as an add cell
 * instead of a photo with a delete button. Clicks on the delete and add views go through the base
 * adapter's child-click listener.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.GlideProxy

/**
 * 发布页面的适配器
 */
class PreReleaseAdapter : BaseQuickAdapter<AlbumSelectData, BaseViewHolder>(R.layout.item_pre_release){
    override fun convert(holder: BaseViewHolder, item: AlbumSelectData) {
        holder
            .addOnClickListener(R.id.iv_delete_item)
            .addOnClickListener(R.id.rl_pre_add)
            .setVisible(R.id.wh3_iv_item,!item.addBtn)
            .setVisible(R.id.iv_delete_item,!item.addBtn)
            .setVisible(R.id.rl_pre_add,item.addBtn)
        // Only photo items load an image; the add cell shows no picture.
        if(!item.addBtn){
            GlideProxy().with(mContext).normalLoad(item.imgUrl)?.into(holder.getView<ImageView>(R.id.wh3_iv_item))
        }
    }

    fun removeSelectedItem(position: Int) {
        // The entry leaves the shared AlbumDataCenter selection at the same index as the adapter's
        // own list, so the two stay aligned.
        AlbumDataCenter.get().selectDataRemove(position)
        this.remove(position)
    }

}
