/*
 * A tag chip for a flow layout that inflates item_flow into itself; callers then set its text,
 * icon and background separately. The icon and the background are each chosen by comparing a
 * string against Constants.STATUS.TOPIC and COMMUNITY, and any other value leaves them unchanged.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.GlideProxy
import kotlinx.android.synthetic.main.item_flow.view.*

/**
 * 文章详情页面中，流式布局中的TAG
 */
class ArticleDetailFlowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(R.layout.item_flow, this, true)
        initView()
    }

    private fun initView() {

    }


    // Compares the View's own tag property rather than a parameter, so the caller must store TOPIC
    // or COMMUNITY with setTag beforehand; a null or other tag keeps the current background.
    fun updateTagBackground() {
        if (Constants.STATUS.TOPIC == tag) {
            ll_label_bg.setBackgroundResource(R.drawable.bg_tag_black)
        } else if (Constants.STATUS.COMMUNITY == tag) {
            ll_label_bg.setBackgroundResource(R.drawable.bg_tag_blue)
        }
    }

    // Uses the passed string, not the view's tag, so it can disagree with updateTagBackground if
    // the two differ.
    fun setTagImgRes(tag: String?) {
        if (Constants.STATUS.TOPIC == tag) {
            GlideProxy().with(context).load(R.mipmap.icon_tag_theme)?.into(iv_tag_header)
        } else if (Constants.STATUS.COMMUNITY == tag) {
            GlideProxy().with(context).load(R.mipmap.icon_tag_community)?.into(iv_tag_header)
        }
    }


    fun setTagText(tagContent:String?){
        // A null content keeps the previous label text instead of clearing it.
        tagContent?.let {
            tv_label_name.text = it
        }
    }
}
