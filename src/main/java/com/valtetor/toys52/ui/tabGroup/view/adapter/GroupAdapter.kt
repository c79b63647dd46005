/*
 * Binds each group card from the entity's nested item: the join-state label, post and member
 * counts, name, description and a logo drawn with rounded corners. Only the join-state label
 * reports clicks, through the adapter's child-click listener.
 */
package com.valtetor.toys52.ui.tabGroup.view.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupJoinState
import com.valtetor.toys52.bean.responsebean.CommunityEntity
import com.valtetor.toys52.common.imageloader.GlideRoundTransform
import com.valtetor.toys52.common.utils.GlideProxy

class GroupAdapter : BaseQuickAdapter<CommunityEntity, BaseViewHolder>(R.layout.item_community) {
    override fun convert(holder: BaseViewHolder, entity: CommunityEntity) {
        holder.setText(R.id.tv_avatar_bottom_desc, (GroupJoinState.getTvTextRes(mContext, entity.item?.join_state)))
                .setText(R.id.tv_group_publish_count, entity.item?.content_num.toString() + "")
                .setText(R.id.tv_group_member_count, entity.item?.member_count.toString() + "")
                .setText(R.id.tv_group_title, entity.item?.name)
                .setText(R.id.tv_group_desc, entity.item?.describe)
                .addOnClickListener(R.id.tv_avatar_bottom_desc)

        GlideProxy().with(mContext)
                .normalLoad(entity.item?.logo)?.transform(GlideRoundTransform(mContext))
                ?.into((holder.getView(R.id.iv_left_avatar) as ImageView))

    }
}
