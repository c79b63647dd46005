/*
 * Binds each user entity into an item_gallery_talent row: the nickname text, the avatar in a
 * circular image and a child click on the unfollow view.
 */
package com.valtetor.toys52.ui.goods.view.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.ui.widgets.CircleImageView

class GalleryTalentAdapter : BaseQuickAdapter<DarenResponseBean.UserEntity, BaseViewHolder>(R.layout.item_gallery_talent) {

    override fun convert(holder: BaseViewHolder, entity: DarenResponseBean.UserEntity) {

        holder.setText(R.id.tv_talent_name, entity.user_nick)
            .addOnClickListener(R.id.iv_unfollow_city)

        GlideProxy().with(mContext)
            .normalLoad(entity.user_image)
            ?.into(holder.getView<View>(R.id.civ_item) as CircleImageView)
    }
}
