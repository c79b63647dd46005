/*
 * One article image URL, shown as its own row under the head-images item type.
 */
package com.valtetor.toys52.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.common.utils.Constants

class ArticleDetailImgsBean(
    var img: String? = null
) : MultiItemEntity {
    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_HEAD_IMGS
    }
}
