/*
 * Binds each album in a selection list to a row that shows the bucket name, the image count and a
 * thumbnail of the album's first image, loaded through GlideProxy.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumData
import com.valtetor.toys52.common.utils.GlideProxy

class Album0PopAdapter : BaseQuickAdapter<AlbumData, BaseViewHolder>(R.layout.item_select_album){
    override fun convert(holder: BaseViewHolder, entity: AlbumData) {
        // Nothing is set for an album whose image list is empty.
        if(entity.imageList.isNotEmpty()){
            holder.setText(R.id.tv_album_desc,String.format(mContext.getString(R.string.album_num_count_place_holder),entity.bucketName,entity.count))
            if(entity.imageList.size != 0){
                // The first image in the list serves as the album cover.
                val imgPath = entity.imageList[0].imagePath
                GlideProxy().with(mContext).normalLoad(imgPath)
                    ?.into(holder.getView<ImageView>(R.id.iv_album_desc))
            }
        }
    }
}
