/*
 * Binds each RecommendTopicModel.DataBean into item_find_theme by loading topic_cover into the
 * image and showing topic_name. Taps on the image are reported to the optional listener as an
 * index into the data list.
 */
package com.valtetor.toys52.ui.tabFind.view.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.RecommendTopicModel
import com.valtetor.toys52.common.utils.GlideProxy

class AllThemeAdapter() : BaseQuickAdapter<RecommendTopicModel.DataBean, BaseViewHolder>(R.layout.item_find_theme) {
    /**
     * Clicks are dropped while this is null.
     */
    var listener: onAllThemeDataChangeListener? = null

    override fun convert(helper: BaseViewHolder, entity: RecommendTopicModel.DataBean) {
        GlideProxy()
            .with(mContext)
            .normalLoad(entity.topic_cover)
            ?.into(helper.getView<ImageView>(R.id.wiv_theme_pic))
        helper.setText(R.id.tabs_txt,entity.topic_name)

        helper.getView<View>(R.id.wiv_theme_pic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // layoutPosition also counts header rows, so subtracting headerLayoutCount gives
                // the data index. For example, with one header, the first topic sits at layout
                // position 1 and reports 0.
                listener?.onThemeItemClick(helper.layoutPosition - headerLayoutCount)
            }
        })
    }

    //数据变化监听接口
    interface onAllThemeDataChangeListener {
        /**
         * Receives the data index of the tapped theme image.
         */
        fun onThemeItemClick(position: Int)
    }

}
