/*
 * Binds a follower entry to the shared fan row layout. The follow button and the badge appear only
 * for users other than the one logged in, and the avatar is always loaded.
 */
package com.valtetor.toys52.ui.tabMine.fans.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DetailFansResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter

class DetailFansAdapter : BaseQuickAdapter<DetailFansResponseBean, BaseViewHolder>(R.layout.list_item_fans){

    override fun convert(holder: BaseViewHolder, entity: DetailFansResponseBean) {
        holder.setText(R.id.tv_username, entity.user_nick)
                .setText(R.id.tv_summary, entity.user_summary)
                .setGone(R.id.follow, DataCenter.getInstance().getCurrentUserId() != entity.user_id)

        if(DataCenter.getInstance().getCurrentUserId() != entity.user_id) {
            // The follow icon depends on both the followed and the follow flags together.
            GlideProxy().with(mContext).load(JudgeUtils.getFollowImgRes(entity.followed, entity.follow))?.into(holder.getView(R.id.follow) as ImageView)
            GlideProxy().with(mContext).load(JudgeUtils.getBrandRes(entity.user_role_brand, entity.user_role_daren))?.into(holder.getView(R.id.iv_v) as ImageView)
        }
        GlideProxy().with(mContext).loadAvatar(entity.user_image)?.into(holder.getView(R.id.iv_portrait) as ImageView)
    }

}
