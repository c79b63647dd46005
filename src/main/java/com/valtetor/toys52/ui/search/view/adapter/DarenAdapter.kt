/*
 * Binds one search result row per DarenSearchResponseBean: it fills the nickname and intro text
 * and registers child clicks on the avatar, level and follow views, so the hosting fragment's
 * child-click listener receives them. It then loads the avatar and the follow icon through
 * GlideProxy.
 */
package com.valtetor.toys52.ui.search.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DarenSearchResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils

/**
 * @describe(描述)：搜索达人界面adapter
 */
class DarenAdapter : BaseQuickAdapter<DarenSearchResponseBean,BaseViewHolder>(R.layout.list_item_fans) {
    override fun convert(holder: BaseViewHolder, entity: DarenSearchResponseBean) {
        holder.apply {
            setText(R.id.tv_nickname,entity.user_nick)
                .setText(R.id.tv_intro,entity.user_summary)
                .addOnClickListener(R.id.img_user)
                .addOnClickListener(R.id.level)
                .addOnClickListener(R.id.follow)
        }

        GlideProxy().with(mContext).normalLoad(entity.user_image)?.into(holder.getView(R.id.img_user) as ImageView)
        // The follow icon is picked from both followed and user_follow, so binding a row again
        // after either flag changes redraws it.
        GlideProxy().with(mContext).load(JudgeUtils.getFollowImgRes(entity.followed,entity.user_follow))?.into(holder.getView(R.id.follow) as ImageView)
    }

}
