/*
 * Binds each fan row from a FansResponseBean: name, summary, avatar, a follow icon picked from the
 * relation, and a role badge. It registers the follow view for child clicks, which the activity
 * handles.
 */
package com.valtetor.toys52.ui.tabMine.fans.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.FansResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils

class FansAdapter : BaseQuickAdapter<FansResponseBean, BaseViewHolder>(R.layout.list_item_fans){

    override fun convert(holder: BaseViewHolder, entity: FansResponseBean) {
        try {
            holder.setText(R.id.tv_username, entity.user_nick)
                    .setText(R.id.tv_summary, entity.user_summary)
                    .addOnClickListener(R.id.follow)
            GlideProxy().with(mContext).loadAvatar(entity.user_image)?.into(holder.getView(R.id.iv_portrait) as ImageView)
            GlideProxy().with(mContext).load(JudgeUtils.getFollowImgResByRelation(entity.relation))?.into(holder.getView(R.id.follow) as ImageView)
            // A null or non-numeric user_role makes this step throw. The text, avatar and follow
            // icon are already set by then, and the exception is only printed.
            GlideProxy().with(mContext).load(JudgeUtils.getUserRoleDarenBrandRes(entity.user_role!!.toInt()))?.into(holder.getView(R.id.iv_v) as ImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
