/*
 * Fills the comment header row with an empty-state view and the formatted comment count.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ArticleDetailCommentLabelBean

class ArticleDetailCommentLabelHolder(view: View) : BaseViewHolder(view) {

    /**
     * 绑定标签评论数据
     *
     * @param context 上下文
     * @param bean    标签数据
     */
    fun bindCommentLabel(context: Context, bean: ArticleDetailCommentLabelBean) {
        // The empty view is shown only when isCommentEmpty is exactly true; null counts as not
        // empty.
        setGone(R.id.empty, bean.isCommentEmpty == true)
        setText(R.id.tv_recomment_num, String.format(context.getString(R.string.comment_count_placeholder),
                bean.commentNum.toString()))
    }
}
