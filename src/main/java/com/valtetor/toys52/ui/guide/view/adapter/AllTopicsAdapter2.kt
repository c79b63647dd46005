/*
 * Binds topic beans to common_list_item_style6 rows. Each row loads the topic cover, and a
 * selected topic shows the iv_select mark in place of its name. getSelectedTopicIds reads the same
 * isSelected flags from the adapter's data.
 */
package com.valtetor.toys52.ui.guide.view.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.InterestAllTopicsResponseBean
import com.valtetor.toys52.common.utils.GlideProxy

/**
 * 全部话题
 */
class AllTopicsAdapter2 : BaseQuickAdapter<InterestAllTopicsResponseBean, BaseViewHolder>(R.layout.common_list_item_style6) {

    override fun convert(helper: BaseViewHolder, entity: InterestAllTopicsResponseBean) {
        val glideProxy = GlideProxy().with(mContext!!)
        helper.getView<View>(R.id.iv_icon).let {
            glideProxy?.normalLoad(entity.topic_cover)
                ?.into(it as ImageView)
        }
        // Selection swaps visibility: a selected topic shows iv_select and hides the name, and an
        // unselected one does the reverse.
        helper.setText(R.id.tv_theme_name, entity.topic_name)
            ?.setVisible(R.id.iv_select, entity.isSelected)
            ?.setVisible(R.id.tv_theme_name, !entity.isSelected)
    }

    //获取当前选中的所有话题id, 逗号分隔
    fun getSelectedTopicIds(): String {
        val builder = StringBuilder()
        for (i in mData.indices) {
            if (mData[i].isSelected) {
                // A comma goes before every id except the first, so selected ids 4 and 9 give
                // "4,9", and no selection gives an empty string.
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(mData[i].topic_id)
            }
        }
        return builder.toString()
    }
}
