/*
 * Binds each group notice to a row of item_community_message: text fields, the agree button's
 * state, label and background, and the avatar loaded through GlideProxy.
 */
package com.valtetor.toys52.ui.tabMine.message.view.adapter

import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.GroupNoticeType
import com.valtetor.toys52.bean.responsebean.GroupNoticeResponseBean
import com.valtetor.toys52.common.utils.GlideProxy

class GroupMessageAdapter : BaseQuickAdapter<GroupNoticeResponseBean,BaseViewHolder>(R.layout.item_community_message) {

    override fun convert(holder: BaseViewHolder, entity: GroupNoticeResponseBean) {
        val statusView = holder.getView<Button>(R.id.btn_agree)
        // Registering the button lets a tap on it reach the adapter's child-click listener, which
        // the host sets elsewhere.
        holder.addOnClickListener(R.id.btn_agree)
        // The same flag sets both clickability and visibility, so a hidden button also stops
        // taking taps.
        statusView.isClickable = entity.getJoinAgreeBtnVisibility()
        holder.setGone(R.id.btn_agree,entity.getJoinAgreeBtnVisibility())
            .setText(R.id.btn_agree,entity.getJoinAgreeBtnTxt(mContext))
            .setText(R.id.tv_community_name,entity.quanzi_name)
            .setText(R.id.tv_user_name,entity.title)
            .setText(R.id.tv_time,entity.created_at_format)
            .setText(R.id.tv_reason,entity.message)
            .setText(R.id.tv_message_oper, entity.getJoinTypeStr(mContext,GroupNoticeType.buildType(entity.type)))
            .setBackgroundRes(R.id.btn_agree,entity.getJoinAgreeBtnBgRes())

        val proxy = GlideProxy()
        val builder = proxy.with(mContext).loadAvatar(entity.image)
        // loadAvatar may return null. In that case no load starts and the ImageView is left as it
        // is.
        builder?.into(holder.getView<ImageView>(R.id.sdv_avatar))

    }
}
