/*
 * Fills each row of a user list with nickname, summary, avatar, badge and a follow button. The
 * button's icon reflects the follow state. The button is shown, and its icon loaded, only for
 * users other than the current one. Its clicks go to the adapter's child click listener.
 */
package com.valtetor.toys52.ui.article.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.LikeListResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter

class LikeListAdapter : BaseQuickAdapter<LikeListResponseBean.ItemBean, BaseViewHolder>(R.layout.list_item_fans) {

    override fun convert(holder: BaseViewHolder, entity: LikeListResponseBean.ItemBean) {
        holder.setText(R.id.tv_name, entity.user_nick)
                .setText(R.id.tv_summary, entity.user_summary)
                .setGone(R.id.follow, DataCenter.getInstance().getCurrentUserId() != entity.user_id)
                .setGone(R.id.mark_daren, JudgeUtils.getIvDarenVisibility(entity.user_role_daren, entity
                        .user_role_brand))
                .addOnClickListener(R.id.follow)

        // This repeats the follow button's visibility test, so no icon is loaded into a hidden
        // button.
        if (DataCenter.getInstance().getCurrentUserId() != entity.user_id) {
            //设置关注或取消关注的图片
            GlideProxy().with(mContext)
                    .load(JudgeUtils.getFollowImgRes(entity.followed, entity.isUser_follow))
                    ?.into(holder.getView<ImageView>(R.id.follow))
        }

        //设置头像
        GlideProxy().with(mContext).loadAvatar(entity.user_image)?.into(holder.getView<ImageView>(R.id.iv_avatar))

        //大V标记
        GlideProxy().with(mContext)
                .load(JudgeUtils.getBrandRes(entity.user_role_brand, entity.user_role_daren))
                ?.into(holder.getView<ImageView>(R.id.mark_daren))
    }

}
