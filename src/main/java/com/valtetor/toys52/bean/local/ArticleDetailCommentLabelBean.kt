/*
 * Header row for the comment section. The count constructor derives isCommentEmpty from the count;
 * the no-argument constructor leaves it null with a count of 0.
 */
package com.valtetor.toys52.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.common.utils.Constants

class ArticleDetailCommentLabelBean() : MultiItemEntity {


    var isCommentEmpty: Boolean? = null
    var commentNum: Int = 0

    constructor(commentNum: Int) : this() {
        isCommentEmpty = commentNum == 0
        this.commentNum = commentNum
    }

    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_COMMENT_LABEL
    }
}
