/*
 * Inflates a community header that shows the name, the content and member counts, the description
 * and a rounded logo, and passes taps on the member area to a listener. The click handler reads
 * the listener only when a tap happens, so it can be assigned before or after inflation. setData
 * fills every view straight from the response bean and can be called again to refresh them.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.common.imageloader.GlideRoundTransform
import com.valtetor.toys52.common.utils.GlideProxy

/**
 *@Description: 小组详情页RecyclerView 顶部布局
 */
class GroupDetailRecyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var mOnRecyHeaderViewClickListener: OnRecyHeaderViewClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.group_detail_recy_header, this, true)
        // With no listener assigned, a tap on the member container does nothing.
        findViewById<LinearLayout>(R.id.ll_member_container).setOnClickListener {
            mOnRecyHeaderViewClickListener?.onMemberContainerClick()
        }
    }

    fun setData(responseBean: CommunityDetailResponseBean){
        findViewById<TextView>(R.id.tv_community_title).text = responseBean.item?.name
        // The "%s" format turns any count type into text, and a null count becomes the literal
        // string "null".
        findViewById<TextView>(R.id.tv_content_num).text = String.format("%s", responseBean.item?.content_num)
        findViewById<TextView>(R.id.tv_member_num).text = String.format("%s", responseBean.item?.member_count)
        findViewById<TextView>(R.id.tv_desc).text = responseBean.item?.describe
        GlideProxy().with(context!!).normalLoad(responseBean.item?.logo)?.transform(
            GlideRoundTransform(context))?.into(findViewById<WHImageView>(R.id.civ_image))
    }

    interface OnRecyHeaderViewClickListener{
        fun onMemberContainerClick()
    }
}
