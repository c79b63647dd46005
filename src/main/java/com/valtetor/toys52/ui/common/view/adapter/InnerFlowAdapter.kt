/*
 * Supplies the chips for a timeline row's TagFlowLayout. Each chip shows a tag name, gets an icon
 * and background by tag kind, and opens a detail screen when tapped. The user entity is kept only
 * to pass its user_id when a community chip is tapped, and the tag is looked up again from tagList
 * by position at click time.
 */
package com.valtetor.toys52.ui.common.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.FlowTagBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class InnerFlowAdapter(private val mContext: Context, private val mUserEntity: TimeLineResponseBean.UserEntity?, private val tagList: List<FlowTagBean>) : TagAdapter<FlowTagBean>(tagList) {

    override fun getView(parent: FlowLayout, position: Int, model: FlowTagBean): View {
        // Inflated with no parent, so the flow layout does not apply the chip root's XML layout
        // params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_flow, null) as LinearLayout
        val tvTagName = view.findViewById(R.id.tv_tag_name) as TextView
        val llTag = view.findViewById(R.id.ll_tag) as LinearLayout
        val ivTag = view.findViewById(R.id.iv_tag) as ImageView
        tvTagName.text = model.tagName
        // Tags that are neither topic nor community get no icon and keep the layout's default
        // background.
        if (model.tag == Constants.STATUS.TOPIC) {
            GlideProxy().with(this.mContext)
                    ?.load(R.mipmap.icon_tag_theme)
                    ?.into(ivTag)
            llTag.setBackgroundResource(R.drawable.bg_tag_black)
        } else if (model.tag == Constants.STATUS.COMMUNITY) {
            GlideProxy().with(this.mContext)
                    ?.load(R.mipmap.icon_tag_community)
                    ?.into(ivTag)
            llTag.setBackgroundResource(R.drawable.bg_tag_blue)
        }
        view.setOnClickListener {
            val tagItemModel = tagList[position]
            // Only community tags open group detail; every other kind opens topic detail with the
            // same tagId.
            if (TextUtils.equals(Constants.STATUS.COMMUNITY, tagItemModel.tag)) {
                DIntent.showGroupDetailActivity(mContext, tagItemModel.tagId, mUserEntity?.user_id)
            } else {
                DIntent.showTopicDetailActivity(mContext, tagItemModel.tagId)
            }
        }
        return view
    }

}
