/*
 * A data-less list row whose only job is to report the recommend-label item type.
 */
package com.valtetor.toys52.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.common.utils.Constants

class AriticleDetailRecommendBean : MultiItemEntity {
    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_RECOMMEND_LABEL
    }
}
