/*
 * Binds each followed-user row: nick and summary text, the avatar, a role badge, and a follow
 * button whose image reflects the relation to that user. The follow button is registered as a
 * child click target, so taps on it reach the owning fragment's child-click listener instead of
 * the row click.
 */
package com.valtetor.toys52.ui.tabMine.follow.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.FollowsUserResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter

class FollowsUserAdapter :
    BaseQuickAdapter<FollowsUserResponseBean, BaseViewHolder>(R.layout.list_item_fans2) {
    override fun convert(holder: BaseViewHolder, entity: FollowsUserResponseBean) {
        // With the library's setGone(id, visible), the follow button stays visible only on rows
        // whose target_user differs from the current user id.
        holder.setText(R.id.tv_nick, entity.user_nick)
            .setText(R.id.tv_summary, entity.user_summary)
            .setGone(
                R.id.btn_follow,
                DataCenter.getInstance().getCurrentUserId() != entity.target_user
            )
            .addOnClickListener(R.id.btn_follow)
        // This is the same check as above, so the relation image is requested only for rows where
        // the button is shown.
        if (DataCenter.getInstance().getCurrentUserId() != entity.target_user) {
            GlideProxy().with(mContext)
                .load(JudgeUtils.getFollowImgResByRelation(entity.relation))
                ?.into(holder.getView<ImageView>(R.id.btn_follow))
        }
        GlideProxy().with(mContext!!)
            .loadAvatar(entity.user_image)
            ?.into(holder.getView<ImageView>(R.id.iv_user_avatar))
        GlideProxy().with(mContext!!)
            .load(JudgeUtils.getUserRoleDarenBrandRes(entity.user_role))
            ?.into(holder.getView<ImageView>(R.id.iv_daren_or_brand))
    }
}
