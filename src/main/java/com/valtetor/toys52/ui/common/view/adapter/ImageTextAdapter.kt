/*
 * Binds each timeline entry to an item_img_txt row by handing all view work to
 * ImageTextHolder.bindData with the adapter's context.
 */
package com.valtetor.toys52.ui.common.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.common.view.holder.ImageTextHolder

class ImageTextAdapter : BaseQuickAdapter<TimeLineResponseBean, ImageTextHolder>(R.layout.item_img_txt) {

    override fun convert(holder: ImageTextHolder, entity: TimeLineResponseBean) {
        holder.bindData(this.mContext, entity)
    }

}
