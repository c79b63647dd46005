/*
 * Timeline entry that reuses every TimeLineResponseBean field and always reports the fixed
 * ARTICLE_DETAIL_TIMELINE item type to multi-type adapters.
 */
package com.valtetor.toys52.bean.responsebean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.common.utils.Constants

class ArticleTimeLineResponseBean : TimeLineResponseBean(),MultiItemEntity {
    override fun getItemType(): Int = Constants.MultiItemType.ARTICLE_DETAIL_TIMELINE
}
