/*
 * Binds one comment item: the object thumbnail, the author avatar and the role badge through
 * GlideProxy, then the emoji-rendered content, nickname, friendly time and object text. Child
 * clicks on the user name, the avatar and the reply button are registered so the hosting
 * fragment's child click listener receives them. The reply button shows only when replyVisible is
 * set through withReplyVisible before items bind.
 */
package com.valtetor.toys52.ui.tabMine.comment.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.TextCommonUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils

/**
 * 评论item适配器
 */
class MineCommentReceiveSendAdapter : BaseQuickAdapter<DetailCommentResponseBean, BaseViewHolder>(com.valtetor.toys52.R.layout.comment_list_item2) {

    /**
     * False by default, so the reply button stays hidden unless withReplyVisible(true) is called.
     */
    var replyVisible = false

    override fun convert(holder: BaseViewHolder, entity: DetailCommentResponseBean) {

        // The safe call skips into() when normalLoad returns null, which leaves the image view
        // untouched.
        GlideProxy().with(mContext).normalLoad(entity.obj_thumb)
                ?.into(holder.getView<ImageView>(com.valtetor.toys52.R.id.iv_comment))
        GlideProxy().with(mContext).normalLoad(entity.user_image)
                ?.into(holder.getView<ImageView>(com.valtetor.toys52.R.id.iv_image))
        // The badge resource is chosen from the user's brand and daren role values.
        GlideProxy().with(mContext).load(JudgeUtils.getBrandRes(entity.user_role_brand, entity.user_role_daren))
                ?.into(holder.getView<ImageView>(com.valtetor.toys52.R.id.iv_v))

        holder.setText(com.valtetor.toys52.R.id.tv_comment_content, TextCommonUtils.getEmojiText(mContext, entity.comment_content))
                .setText(com.valtetor.toys52.R.id.tv_comment_user, entity.user_nick)
                .setText(com.valtetor.toys52.R.id.tv_comment_create_time, TimeUtils.friendlyTime(entity.comment_created_time))
                .setText(com.valtetor.toys52.R.id.tv_comment_oldcontent, entity.getObjTypeSpanStr(mContext))
                .setVisible(com.valtetor.toys52.R.id.ll_commented, true)
                .setVisible(com.valtetor.toys52.R.id.btn_reply, replyVisible)
                .addOnClickListener(com.valtetor.toys52.R.id.tv_comment_user)
                .addOnClickListener(com.valtetor.toys52.R.id.iv_image)
                .addOnClickListener(com.valtetor.toys52.R.id.btn_reply)

    }

    /**
     * 接收到的评论有回复按钮，发出的评论无回复按钮
     */
    fun withReplyVisible(visible: Boolean): MineCommentReceiveSendAdapter {
        this.replyVisible = visible
        // Returns the same adapter so createAdapter can chain the call.
        return this
    }

}
