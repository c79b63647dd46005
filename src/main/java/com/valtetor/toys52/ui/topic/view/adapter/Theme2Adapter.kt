/*
 * Binds each TopicResponseBean to an item_theme2 row: the topic_head image loads through
 * GlideProxy, and the description, title, content count and member count come from the bean's
 * item.
 */
package com.valtetor.toys52.ui.topic.view.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.utils.GlideProxy

class Theme2Adapter: BaseQuickAdapter<TopicResponseBean, BaseViewHolder>(R.layout.item_theme2) {
    override fun convert(holder: BaseViewHolder, entity: TopicResponseBean) {
        // The view is fetched as View and cast to ImageView, so iv_theme in item_theme2 must be an
        // ImageView or binding throws ClassCastException.
        GlideProxy().with(mContext).normalLoad(entity.item?.topic_head)?.into(holder.getView<View>(R.id.iv_theme) as ImageView)
        // When item is null, each of the four setText calls receives null.
        holder.setText(R.id.tv_theme_desc, entity.item?.activity)
                .setText(R.id.tv_theme_title, entity.item?.topic_name)
                .setText(R.id.content_num, entity.item?.obj_count)
                .setText(R.id.member_num, entity.item?.follow_count?:null)
    }
}
