/*
 * Shows the selected photos on the photo-editing screen, followed by one extra trailing cell that
 * shows a "next" image. setAlbumDatas replaces the whole list and redraws it. The click listener
 * is passed to each holder when the holder is created, so it should be set before the list is
 * first laid out. getItemCount also records the photo count in a companion field that all
 * instances share.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.photo.view.holder.HandlePhotoHolder

/**
 * 编辑图片页面的适配器
 */
class HandlePhotoAdapter: RecyclerView.Adapter<HandlePhotoHolder>() {
    companion object {
        /**
         * This is overwritten on every getItemCount call with the photo count, which excludes the
         * extra cell.
         */
        var lastItemCount = 0
    }

    private var itemView: View? = null

    /**
     * This is taken from the parent in onCreateViewHolder, so onBindViewHolder relies on at least
     * one holder having been created first.
     */
    private lateinit var context: Context
    private val albumDatas = ArrayList<AlbumSelectData>()

    private var itemClickListener: ItemClick? = null

    fun setAlbumDatas(mAlbumDatas:List<AlbumSelectData>){
        albumDatas.clear()
        albumDatas.addAll(mAlbumDatas)
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClick) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        // For example, 3 photos give lastItemCount 3 and an item count of 4.
        lastItemCount  = albumDatas.size
        // 末尾多出一项用于“下一步”按钮
        return  albumDatas.size + 1
    }

    interface ItemClick {
        fun onItemClick(v: View, position: Int, add: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HandlePhotoHolder {
        context = parent.context
        itemView = LayoutInflater.from(context).inflate(R.layout.item_handle_photo,parent,false)
        // The holder receives the listener held at creation time.
        return HandlePhotoHolder(itemView!!,itemClickListener)
    }

    override fun onBindViewHolder(holder: HandlePhotoHolder, position: Int) {
        TLog.e("HandlePhotoActivity", "position : $position" + "size : ${albumDatas.size}")
        // The position equal to the list size is the extra last cell. With 3 photos, position 3
        // shows the next image and positions 0 to 2 show photos.
        if(position == albumDatas.size){
            GlideProxy().with(context)
                .load(R.mipmap.img_handle_photo_next)?.into(holder.ivPhoto)
        }else{
            val datas = albumDatas[position]
            GlideProxy().with(context)
                .normalLoad(datas.imgUrl)?.into(holder.ivPhoto)
        }
    }

}
