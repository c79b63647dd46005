/*
 * Binds comment rows, passing each holder whether its row is not the last comment.
 */
package com.valtetor.toys52.ui.article.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.ui.article.view.holder.DetailCommentHolder

class DetailCommentAdapter : BaseQuickAdapter<DetailCommentResponseBean, DetailCommentHolder>(R.layout
        .item_comment) {

    override fun convert(holder: DetailCommentHolder, entity: DetailCommentResponseBean) {
        val p = holder.layoutPosition
        // Subtracting headers maps layout position to data index: with one header and five
        // comments, position 5 gives 4, which equals size-1, so false.
        holder.bindComment(p - this.headerLayoutCount != data.size - 1, entity)
    }

}
