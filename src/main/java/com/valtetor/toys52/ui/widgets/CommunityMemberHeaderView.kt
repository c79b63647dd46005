/*
 * Header for a community member that inflates its layout, forwards taps on the content area and
 * the follow icon to an optional listener, and fills the nickname, summary, avatar, follow icon
 * and badge from an OwnBean through GlideProxy. mHeaderViewFollowState changes only in
 * updateFollowIcon, so after setData it can disagree with the icon that is shown.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import kotlinx.android.synthetic.main.activity_member_header.view.*

class CommunityMemberHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mHeaderViewFollowState = false
    // 事件监听接口
    interface OnChildViewClickListener {
        fun onContentClick()
        fun onFollowClick()
    }

    // While this is null, taps are dropped; it can be assigned at any time, because the click
    // lambdas read it on each tap.
    var mOnChildViewClickListener: OnChildViewClickListener? = null

    init {
        // 导出并加载布局
        LayoutInflater.from(context).inflate(
                R.layout.activity_member_header,
                this,
                true
        )



        // This must run after the inflate call, since the synthetic view references need the
        // inflated children.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // content内容区域点击
        rl_content.setOnClickListener {
            mOnChildViewClickListener?.onContentClick()
        }

        // follow
        iv_follow.setOnClickListener {
            mOnChildViewClickListener?.onFollowClick()
        }
    }

    fun updateFollowIcon(followState: Boolean) {
        // The flag is recorded before loading, so it holds the requested state even when load
        // returns null and no image is applied.
        mHeaderViewFollowState = followState

        if (followState) {
            GlideProxy().with(this.context).load(R.mipmap.icon_follow_each_other)?.into(iv_follow)
        } else {
            GlideProxy().with(this.context).load(R.mipmap.icon_follow)?.into(iv_follow)
        }
    }

    /**
     * 传入bean
     */
    fun setData(ownBean: CommunityMemberBean.OwnBean?) {
        // A null bean sets both texts to null and loads a null avatar rather than skipping the
        // update.
        tv_user_nick_name.text = ownBean?.user_nick
        tv_header_desc.text = ownBean?.user_summary

        GlideProxy().with(this.context).load(ownBean?.user_image)?.into(civ_user_image)

        // JudgeUtils picks the icon from followed and follow, and mHeaderViewFollowState is left
        // unchanged.
        GlideProxy().with(this.context).load(JudgeUtils.getFollowImgRes(ownBean?.followed, ownBean?.follow))?.into(iv_follow)

        GlideProxy().with(this.context).load(JudgeUtils.getBrandRes(ownBean?.user_role_brand, ownBean?.user_role_daren))?.into(iv_v)
    }

    /**
     * 是否显示follow图标
     */
    fun setFollowViewVisible(isVisible: Boolean) {
        // GONE also removes the icon from layout, so the neighbouring views can shift into its
        // space.
        if (isVisible){
            iv_follow.visibility = View.VISIBLE
        }else{
            iv_follow.visibility = View.GONE
        }
    }


}
