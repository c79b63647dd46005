/*
 * Binds one like record to each comment_list_item row for both the received and the sent like
 * lists. Images load through GlideProxy, and the texts go into the row's TextViews. The user name
 * and avatar are registered as child click targets so that the owning fragment's child click
 * listener receives those taps.
 */
package com.valtetor.toys52.ui.tabMine.like.view.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.TextCommonUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils

class ReceiveSendLikeAdapter: BaseQuickAdapter<MsgLikeResponseBean, BaseViewHolder>(R.layout.comment_list_item) {
    override fun convert(holder: BaseViewHolder, entity: MsgLikeResponseBean) {
        //用glide加载帖子的缩略图
        GlideProxy().with(mContext)
                .normalLoad(entity.obj_thumb)
                ?.into(holder.getView(R.id.iv_comment) as ImageView)

        //用glide加载并显示头像
        GlideProxy().with(mContext).normalLoad(entity.liked_by?.user_image)?.into(holder.getView(R.id.iv_avatar) as ImageView)

        //显示品牌或达人标识
        GlideProxy().with(mContext).load(JudgeUtils.getBrandRes(entity.liked_by?.user_role_brand,entity.liked_by?.user_role_daren))?.into(holder.getView(R.id.iv_v) as ImageView)

        // The title passes through TextCommonUtils.getEmojiText and the time through
        // TimeUtils.friendlyTime; the two addOnClickListener calls are what let taps on the name
        // and avatar reach onItemChildClick.
        holder.setText(R.id.tv_comment_content,TextCommonUtils.getEmojiText(mContext, entity.obj_title))
                .setText(R.id.tv_operation, "赞了")
                .setText(R.id.tv_comment_user, entity.liked_by?.user_nick)
                .setText(R.id.tv_comment_create_time, TimeUtils.friendlyTime(entity.created_at_time))
                .addOnClickListener(R.id.tv_comment_user)
                .addOnClickListener(R.id.iv_avatar)
    }

}
