/*
 * Binds each member row: name, summary, avatar and, for members other than the signed-in user, a
 * follow-state icon and a role badge. Clicks on the avatar, name and follow icon go to the
 * adapter's child-click listener, which tells them apart by view id.
 */
package com.valtetor.toys52.ui.tabGroup.view.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter
import com.umeng.socialize.utils.DeviceConfig

class CommunityMemberAdapter : BaseQuickAdapter<CommunityMemberBean.ItemBean, BaseViewHolder>(R.layout.activity_member_item) {
    override fun convert(holder: BaseViewHolder, entity: CommunityMemberBean.ItemBean) {
        holder
                .setText(R.id.tv_member_name, entity.user_nick)
                .setText(R.id.tv_member_desc, entity.user_summary)
                .addOnClickListener(R.id.iv_member_avatar, R.id.tv_member_name, R.id.iv_member_follow)
        GlideProxy()
            .with(DeviceConfig.context!!)
            .loadAvatar(entity.user_image)
            ?.into(holder.getView(R.id.iv_member_avatar) as ImageView)

        val followView = holder.getView(R.id.iv_member_follow) as ImageView

        // Rows are recycled, so both branches set visibility; a reused row would otherwise keep
        // another member's icons.
        if (DataCenter.getInstance().getCurrentUserId() != entity.user_id) {

            followView.visibility = View.VISIBLE
            (holder.getView(R.id.iv_member_do_yell) as ImageView).visibility = View.VISIBLE

            GlideProxy()
                .with(DeviceConfig.context!!)
                .load(JudgeUtils.getFollowImgRes(entity.followed, entity.follow))
                ?.into(followView)

            GlideProxy()
                .with(mContext)
                .load(JudgeUtils.getBrandRes(entity.user_role_brand, entity.user_role_daren))
                ?.into(holder.getView(R.id.iv_member_do_yell) as ImageView)
        } else {
            followView.visibility = View.GONE
            (holder.getView(R.id.iv_member_do_yell) as ImageView).visibility = View.GONE
        }
    }
}
