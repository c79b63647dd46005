/*
 * Binds each row of an article's list of people who liked it: a brand badge and an avatar loaded
 * through GlideProxy, plus a badge whose visibility depends on the user's role fields.
 */
package com.valtetor.toys52.ui.article.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils

/**
 * des:喜欢文章的人数列表
 */
class ArticleDetailLikeAdapter : BaseQuickAdapter<DetailZanResponseBean.ItemEntity, BaseViewHolder>(R.layout.article_detail_like_adapter_item) {

    override fun convert(helper: BaseViewHolder, entity: DetailZanResponseBean.ItemEntity) {
        GlideProxy()
            .with(mContext)
            .load(JudgeUtils.getBrandRes(entity.user_role_brand, entity.user_role_daren))
            ?.into(helper.getView<ImageView>(R.id.iv_brand_flag))

        GlideProxy()
            .with(mContext)
            .loadAvatar(entity.user_image)
            ?.into(helper.getView<ImageView>(R.id.civ_zan_avatar))

        // setGone leaves the badge visible when getIvBrandShow returns true and sets it GONE
        // otherwise, so the brand image loaded above may stay hidden.
        helper.setGone(R.id.iv_brand_flag,
            JudgeUtils.getIvBrandShow(entity.user_role_daren, entity.user_role_brand)
        )
    }
}
