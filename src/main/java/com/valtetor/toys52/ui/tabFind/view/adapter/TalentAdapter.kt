/*
 * Binds a DarenResponseBean into item_img_txt as a user card. It hides the parts of the shared
 * layout this list does not use, then fills the brand badge, nickname, summary and avatar. The
 * follow button is shown with its state unless the card belongs to the current user. Next it
 * inflates a fresh three-image block and fills its image slots from entity.data. The head, follow
 * and three image views are registered with addOnClickListener, so their taps go to the adapter's
 * item-child click listener rather than being handled here.
 */
package com.valtetor.toys52.ui.tabFind.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter

class TalentAdapter : BaseQuickAdapter<DarenResponseBean, BaseViewHolder>(R.layout.item_img_txt) {
    override fun convert(holder: BaseViewHolder, entity: DarenResponseBean) {
        // Whether the badge shows depends on both the daren and the brand role flags of the user.
        holder.setVisible(R.id.iv_brand, JudgeUtils.getIvDarenVisibility(entity.user?.user_role_daren,entity.user?.user_role_brand))
        .setVisible(R.id.ll_msg_from, false)
        .setVisible(R.id.con_bottom_container, false)
        .setVisible(R.id.flowlayout, false)
        .setVisible(R.id.tv_edit, DataCenter.getInstance().getCurrentUserId() == entity.user?.customer_id)
        .setVisible(R.id.tv_item_subscription_fans, false)
        .setText(R.id.tv_user_nick, entity.user?.user_nick)
        .setText(R.id.tv_create, entity.user?.user_summary)
        .addOnClickListener(R.id.iv_head)
        .addOnClickListener(R.id.tv_follow)
        .addOnClickListener(R.id.iv_img_txt_first_view)
        .addOnClickListener(R.id.iv_img_txt_second_view)
        .addOnClickListener(R.id.iv_img_txt_third_view)
        // The badge image resource is also chosen from both role flags.
        GlideProxy().with(mContext!!).load(JudgeUtils.getBrandRes(entity.user?.user_role_brand,entity.user?.user_role_daren))?.into(holder.getView<ImageView>(R.id.iv_brand))
        // 加载用户头像
        GlideProxy().with(mContext!!).loadAvatar(entity.user?.user_image)?.into(holder.getView<ImageView>(R.id.iv_head))
        // On the current user's own card, the follow button is hidden entirely. Other cards get a
        // background and text derived from isUserFollow.
        if (entity.user?.customer_id == DataCenter.getInstance().getCurrentUserId()) {//是自己，显示为编辑按钮
            holder.getView<View>(R.id.tv_follow).visibility = View.GONE
        } else {//不是自己，显示为关注按钮
            holder.getView<View>(R.id.tv_follow).visibility = View.VISIBLE
            holder.setBackgroundRes(R.id.tv_follow, JudgeUtils.getFollowBtnBgRes(entity.user?.isUserFollow))
                .setText(R.id.tv_follow, JudgeUtils.getFollowTxt2(mContext, entity.user?.isUserFollow))
        }
        // A new block is inflated on every bind. The container is emptied first, so a recycled
        // holder never collects several blocks or keeps images from an earlier item.
        val view = LayoutInflater.from(mContext!!).inflate(R.layout.item_img_txt_three_include, null)
            holder.getView<LinearLayout>(R.id.ll_img_container).removeAllViews()
            holder.getView<LinearLayout>(R.id.ll_img_container).addView(view)
            val container = view.findViewById<ConstraintLayout>(R.id.con_item_img_container)
            // A null data list counts as zero entries, so no slot image is loaded.
            val dataSize = entity.data?.size ?: 0
            // Every child of the block is cast to ImageView, and only the first dataSize slots get
            // an image. For example, with 2 entries and 3 slots, slots 0 and 1 load and slot 2
            // keeps its freshly inflated state.
            for (i in 0 until container.childCount) {
                if (i in 0 until dataSize) {
                    GlideProxy().with(mContext!!).normalLoadCenterCrop(entity.data?.get(i)?.images)?.into(container.getChildAt(i) as ImageView)
                }
            }
    }
}
