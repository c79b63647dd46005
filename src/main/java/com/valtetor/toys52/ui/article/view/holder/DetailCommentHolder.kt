/*
 * Fills one comment row of an article detail list from a DetailCommentResponseBean: nickname,
 * relative time, emoji-rendered text, avatar and role badge. The avatar click is registered
 * through addOnClickListener, so the owning adapter's child-click listener receives it.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.CommentReplyType
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.TextCommonUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils

class DetailCommentHolder(view: View) : BaseViewHolder(view) {

    fun bindComment(showLastLineGe: Boolean, entity: DetailCommentResponseBean) {
        setVisible(R.id.line_view, showLastLineGe)
                .setText(R.id.tv_reply_title, entity.user_nick)
                .setText(R.id.tv_time_ago, TimeUtils.friendlyTime(entity.comment_created_time))
                .setText(R.id.tv_reply_content, TextCommonUtils.getEmojiText(itemView.context, entity.comment_content) ?: "")
                .addOnClickListener(R.id.iv_reply_avatar)
        GlideProxy().with(itemView.context).loadAvatar(entity.user_image)?.into(getView<ImageView>(R.id.iv_reply_avatar))
        // Entries whose parent_id differs from the top-level comment type are replies. Their text
        // is rebuilt as the reply label, the replied user's nickname, a colon and the content,
        // with the nickname colored #537DB2, and this overwrites the text set above.
        if (entity.parent_id != CommentReplyType.TYPE_COMMENT.type) {
            val c = "${itemView.context.getString(R.string.reply)}${entity.commented_user_nick}:${entity.comment_content}"
            setText(R.id.tv_reply_content, TextCommonUtils.getMixText(itemView.context, c, entity.commented_user_nick, "#537DB2"))
        }
        // setGone shows the badge only when getIvBrandShow returns true and hides it as gone
        // otherwise.
        setGone(R.id.iv_reply_brand, JudgeUtils.getIvBrandShow(entity.user_role_daren, entity.user_role_brand))
        GlideProxy().with(itemView.context).load(JudgeUtils.getBrandRes(entity.user_role_daren, entity.user_role_brand))?.into(getView<ImageView>(R.id.iv_reply_brand))
    }
}
