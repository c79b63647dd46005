/*
 * Fills one timeline row from a TimeLineResponseBean: counters, time, text, price, source, tags
 * and images from its item, then the author's name, role badge, avatar and follow or edit button
 * from its user. Which buttons and labels show depends on whether the author is the current user
 * from DataCenter. Clicks on the listed child views are only registered here, and the owning
 * adapter's child-click callback handles them.
 */
package com.valtetor.toys52.ui.common.view.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.TextCommonUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.common.view.adapter.InnerFlowAdapter
import com.valtetor.toys52.ui.widgets.ItemImgTxtInnerWrapView
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Date

class ImageTextHolder(view: View) : BaseViewHolder(view) {

    fun bindData(context: Context, entity: TimeLineResponseBean) {

        // 添加监听
        addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.tv_user_nick)
                .addOnClickListener(R.id.iv_user_avatar)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.ll_zan)
                .addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.iv_img_txt_first_view)
                .addOnClickListener(R.id.iv_img_txt_second_view)
                .addOnClickListener(R.id.iv_img_txt_third_view)

        // 加载Item
        entity.item?.let {

            // The price text comes from the price_placeholder format. With no shop the argument is
            // null, but tv_price is then hidden in the chain below.
            val dealPrice: String = String.format(context.getString(R.string.price_placeholder), it.shop?.shop_price)

            // created_at is in seconds
            val date = Date(1000 * it.created_at.toLong())

            // The source line shows only for a non-empty from on another user's post.
            setText(R.id.tv_comment_count, it.comment_count.toString())
                    .setText(R.id.tv_hot, it.view_count.toString())
                    .setText(R.id.tv_create, TimeUtils.friendlyTime(date))
                    .setText(R.id.tv_zan, it.like_count.toString())
                    .setText(R.id.tv_item_content, TextCommonUtils.getEmojiText(context, it.content))
                    .setText(R.id.tv_price, dealPrice)
                    .setText(R.id.tv_msg_from, it.from)
                    .setImageResource(R.id.ib_zan, JudgeUtils.getIconZanResource(it.liked_by_me))
                    .setVisible(R.id.ll_msg_from, !TextUtils.isEmpty(it.from) && DataCenter.getInstance().getCurrentUserId() != entity.user?.user_id)
                    .setVisible(R.id.tv_price, it.shop != null)

            // tag标签
            val flowTagModels = it.flowTagModels

            // An empty tag list hides the flow layout, but an adapter is still set on it.
            setVisible(R.id.flowlayout, flowTagModels.size != 0)

            val flowLayout: TagFlowLayout? = getView(R.id.flowlayout)
            flowLayout?.adapter = InnerFlowAdapter(context, entity.user, flowTagModels)

            // 商品缩略图
            val llImgContainer: LinearLayout = getView(R.id.ll_img_container)
            // Rows are recycled, so the previous image wrapper is removed before a fresh one is
            // added. Without this step, wrappers would stack up.
            llImgContainer.removeAllViews()
            val itemImgTxtInnerWrapView = ItemImgTxtInnerWrapView(context)
            // Images take priority. Otherwise a non-empty shop_url becomes a one-element list, so
            // no images plus a shop_url gives a list holding just that URL. With neither, the
            // wrapper is added without setData.
            val imgList: List<String>? = when {
                !it.images.isNullOrEmpty() -> it.images
                (it.shop?.shop_url?.length ?: 0) > 0 -> ArrayList<String>().apply { add(it.shop?.shop_url ?: "") }
                else -> null
            }
            imgList?.let { images -> itemImgTxtInnerWrapView.setData(images) }
            llImgContainer.addView(itemImgTxtInnerWrapView)


        }
        // 加载用户模块
        entity.user?.let {
            // Follow and edit never show together: follow shows on other users' posts, and edit
            // shows only on the current user's own.
            setText(R.id.tv_user_nick, it.user_nick)
                    .setVisible(R.id.iv_user_role, JudgeUtils.getIvDarenVisibility(it.user_role_daren, it.user_role_brand))
                    .setVisible(R.id.tv_follow, DataCenter.getInstance().getCurrentUserId() != entity.user?.user_id)
                    .setVisible(R.id.tv_edit, DataCenter.getInstance().getCurrentUserId() == entity.user?.user_id)
                    .setText(R.id.tv_follow, JudgeUtils.getFollowTxt(context, entity.user?.follow))
                    .setBackgroundRes(R.id.tv_follow, JudgeUtils.getFollowBtnBgRes(entity.user?.follow))
            // If GlideProxy.with yields null, the safe calls skip loading and the badge and avatar
            // keep their previous images.
            GlideProxy().with(context)
                    ?.load(JudgeUtils.getBrandRes(entity.user?.user_role_daren))
                    ?.into(getView<ImageView>(R.id.iv_user_role))
            GlideProxy().with(context)
                    ?.loadAvatar(entity.user?.user_image)
                    ?.into(getView<ImageView>(R.id.iv_user_avatar))
        }

    }


}
