/*
 * Inflates a brand header layout into itself, then setData fills the logo, name, summary and
 * follower count from a BrandInfoResponseBean.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.UrlFormatUtils
import kotlinx.android.synthetic.main.brand_head_layout.view.*

class BrandHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.brand_head_layout, this, true)
    }

    fun setData(responseBean: BrandInfoResponseBean) {
        // A null logo passes null to loadAvatar; otherwise the URL is first formatted by
        // UrlFormatUtils with the target view and an ARGB color value.
        GlideProxy().with(context)
            .loadAvatar(
                responseBean.logo?.let { UrlFormatUtils.getFormatUrl(civ_pic, it, 0xFFEEEEEE.toInt()) }
            )?.into(civ_pic)
        tv_mine_name?.text = responseBean.name
        tv_person_desc.text = responseBean.brand_summary
        // follow_count fills the placeholder in fans_num_place_holder, so that resource's format
        // specifier must suit its type.
        tv_fans_num.text = String.format(context.getString(R.string.fans_num_place_holder),responseBean.follow_count)
    }
}
