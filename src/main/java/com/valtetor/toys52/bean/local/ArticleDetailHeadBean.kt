/*
 * List row that wraps the article head entity and its author for the top of the detail list. It
 * only reports the head-top item type and holds no logic of its own.
 */
package com.valtetor.toys52.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants

class ArticleDetailHeadBean(
    var item: ArticleDetailHeadResponseBean.ItemEntity? = null,
    var user: TimeLineResponseBean.UserEntity? = null
) :
    MultiItemEntity {
    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_HEAD_TOP
    }
}
