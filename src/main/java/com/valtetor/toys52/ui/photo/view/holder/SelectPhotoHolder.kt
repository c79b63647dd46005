/*
 * Binds one cell of the photo picker and, on a tap, toggles that photo in AlbumDataCenter's shared
 * selected list. Photos are matched by image path, and the adapter is then reloaded and the
 * listener told.
 */
package com.valtetor.toys52.ui.photo.view.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.ui.photo.view.adapter.SelectPhotoAdapter
import com.valtetor.toys52.ui.widgets.WH3ImageView

/**
 * 选图格子：点一下选中（角标显示选中顺序），再点取消，其余选中图片的顺序随之前移。
 * 选中结果存在 AlbumDataCenter 的已选列表里
 */
class SelectPhotoHolder(
    itemView: View,
    private val adapter: SelectPhotoAdapter,
    private val listener: SelectPhotoAdapter.ItemClick?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val ivPhoto: WH3ImageView = itemView.findViewById(R.id.iv_photo)
    val tvNum: TextView = itemView.findViewById(R.id.tv_num)
    val vShadow: View = itemView.findViewById(R.id.v_shadow)

    /** 是否从意见反馈进入（选好后直接返回反馈页） */
    private var selectable = false

    init {
        itemView.setOnClickListener(this)
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun onClick(v: View) {
        // Taps are ignored when the adapter has no items or the holder's position lies outside
        // them.
        val items = adapter.getImageItems() ?: return
        val position = adapterPosition
        if (position !in items.indices) return
        val item = items[position]
        val selected = AlbumDataCenter.get().albumBeSelected
        // Matching by path means two items with the same path count as one selection. Removing B
        // from A(1), B(2), C(3) leaves A(1), C(2).
        val index = selected.indexOfFirst { it.imgUrl == item.imagePath }
        if (index >= 0) {
            selected.removeAt(index)
            // 后面的图片顺序号前移
            selected.forEachIndexed { i, data -> data.position = i + 1 }
        } else {
            // A new photo gets the next order number, so with two already selected it becomes 3;
            // the cell's number and image views are stored with it.
            AlbumDataCenter.get().addAlbumSelected(
                AlbumSelectData(tvNum, ivPhoto, item.imagePath, item.imageId, selected.size + 1)
            )
        }
        adapter.reloadSelectedDatas()
        listener?.onSelectionChanged(selected)
    }
}
