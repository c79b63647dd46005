/*
 * Profile header: init inflates the layout and wires the settings button. setData fills the name,
 * summary, like count, level and brand icon from a user info bean, and shows the settings button
 * only when the bean's user id equals the current user id.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.data.DataCenter

/**
 * JvmOverloads generates the one-, two- and three-argument constructors used from code and from
 * XML inflation.
 */
class UserInfoHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ) {


    fun setData(userInfoResponseBean: UserInfoResponseBean){

        // Both branches set visibility, so a reused view switches correctly between another user's
        // profile and one's own.
        if (userInfoResponseBean.user_id != DataCenter.getInstance().getCurrentUserId()) findViewById<Button>(R.id.bt_user_setting)!!.visibility =
                GONE
        else findViewById<Button>(R.id.bt_user_setting)!!.visibility = VISIBLE

        val showLike = String.format(resources.getString(R.string.be_liked),userInfoResponseBean.like.toString())
        findViewById<TextView>(R.id.tv_like_num)!!.text =showLike

        findViewById<ImageView>(R.id.iv_brand)!!.setImageResource(
            JudgeUtils.getBrandRes(
                userInfoResponseBean.user_role_brand,
                userInfoResponseBean.user_role_daren
            )
        )

        // If level is null, the safe call gives null, whose toString yields the text "null" inside
        // the formatted rank.
        val rank = String.format(resources.getString(R.string.lv),userInfoResponseBean.level?.lv.toString())
        findViewById<TextView>(R.id.tv_user_rank)!!.text = rank
        findViewById<TextView>(R.id.tv_user_name)!!.text = userInfoResponseBean.user_nick
        findViewById<TextView>(R.id.tv_user_desc)!!.text = userInfoResponseBean.user_summary
    }

    init {
        View.inflate(getContext(), R.layout.user_info_header_layout,this)
        findViewById<Button>(R.id.bt_user_setting)!!.setOnClickListener {
            DIntent.showSettingActivity(context)
        }

    }
}
