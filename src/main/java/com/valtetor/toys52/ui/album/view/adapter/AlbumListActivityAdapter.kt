/*
 * Binds an album to the item_select_collection row of the album picker: title, object count
 * formatted into collection_num, and the first image as cover.
 */
package com.valtetor.toys52.ui.album.view.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.GlideProxy

class AlbumListActivityAdapter : BaseQuickAdapter<AlbumResponseBean, BaseViewHolder>(
    R.layout.item_select_collection
) {
    override fun convert(helper: BaseViewHolder, entity: AlbumResponseBean) {
        // Set on every bind, so each recycled row shows the list_line divider.
        helper.getView<View>(R.id.v_line).setBackgroundResource(R.color.list_line)
        // obj_counter is turned into text first, so collection_num receives a string argument.
        helper.setText(
            R.id.tv_collection_num,
            mContext.resources.getString(R.string.collection_num, entity.obj_counter.toString())
        )
        helper.setText(R.id.tv_collection_name, entity.collection_title)

        // When the list is empty, a null source is loaded so iv_collection is cleared. A null list
        // passes this check and loads a null source.
        if (entity.images?.size != 0) {
            GlideProxy().with(mContext).normalLoad(entity.images?.get(0))
                ?.into(helper.getView<View>(R.id.iv_collection) as ImageView)
        } else {
            GlideProxy().with(mContext).normalLoad(null)
                ?.into(helper.getView<View>(R.id.iv_collection) as ImageView)
        }
    }
}
