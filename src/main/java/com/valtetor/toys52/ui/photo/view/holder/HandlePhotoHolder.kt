/*
 * Holds one cell of the photo strip and reports taps to the given listener together with the
 * cell's adapter position.
 */
package com.valtetor.toys52.ui.photo.view.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.ui.photo.view.adapter.HandlePhotoAdapter

/**
 * 编辑图片列表的格子：照片或末尾的“下一步”，点击回调位置和是否为末尾那一格
 */
class HandlePhotoHolder(itemView: View, private val listener: HandlePhotoAdapter.ItemClick?) :
    RecyclerView.ViewHolder(itemView) {

    val ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)

    init {
        itemView.setOnClickListener {
            val position = adapterPosition
            // Taps during a layout change, when the position is NO_POSITION, are dropped; the flag
            // is true when the position equals HandlePhotoAdapter.lastItemCount.
            if (position != RecyclerView.NO_POSITION) {
                listener?.onItemClick(it, position, position == HandlePhotoAdapter.lastItemCount)
            }
        }
    }
}
