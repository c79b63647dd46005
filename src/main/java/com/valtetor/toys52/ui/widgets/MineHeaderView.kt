/*
 * Shows the user header: avatar, brand badge, nickname, coins, experience bar and level, all
 * filled from a UserHeaderBean. Construction inflates the layout and wires taps on the avatar,
 * coins and experience to an optional listener. setData first applies the login state and then
 * writes every field from the bean.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.UserHeaderBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.data.DataCenter

class MineHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  init {
    LayoutInflater.from(context).inflate(R.layout.mine_header_view_layout, this, true)
    // The listener field is initialized after this block, so the lambdas read it at tap time
    // instead of capturing it; with a null listener, taps do nothing.
    findViewById<FrameLayout>(R.id.fl_avatar)
      .setOnClickListener { mOnChildViewClickListener?.onAvatarClick() }
    findViewById<TextView>(R.id.tv_coin)
      .setOnClickListener { mOnChildViewClickListener?.onCoinClick() }
    findViewById<TextView>(R.id.tv_experience)
      .setOnClickListener { mOnChildViewClickListener?.onExperienceClick() }
  }

  var mOnChildViewClickListener: OnChildViewClickListener? = null


  /**
   * 刷新登录态UI
   */
  fun refreshLoginState() {
    // When logged in, only the rank label is shown; the name text is left for setData to fill.
    if (DataCenter.getInstance().isLoggedIn()) {
        findViewById<TextView>(R.id.user_rank).visibility=View.VISIBLE
    } else {
        findViewById<TextView>(R.id.user_rank).visibility=View.GONE
      findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.unlogin)
    }
  }


  fun setData(headerBean: UserHeaderBean) {
    // Runs first, so the nickname set below replaces the logged-out placeholder name.
    refreshLoginState()
    //会员图标
    val brandRes = headerBean.brandRes
    GlideProxy().with(context)
      .load(headerBean.user_image)
      ?.into(findViewById<CircleImageView>(R.id.civ_avatar))
    if (brandRes != null) {
      // brandRes holds a resource id as a string, and toInt throws if it is not numeric; a null
      // brandRes leaves the previous brand image in place.
      GlideProxy().with(context)
        .load(brandRes.toInt())
        ?.into(findViewById<ImageView>(R.id.iv_brand))
    }
    //用户昵称
    findViewById<TextView>(R.id.tv_user_name)?.text = headerBean.user_nick
    //金币
    findViewById<TextView>(R.id.tv_coin)?.text =
      String.format(context.getString(R.string.placeholder_gold), headerBean.gold)
    //等级进度
    findViewById<ProgressBar>(R.id.progress_exp)?.progress = headerBean.exp_percent
    //等级进度文本
    findViewById<TextView>(R.id.tv_experience)?.text =
      String.format(context.getString(R.string.placeholder_exp), headerBean.expTotalStr)
    //等级
    findViewById<TextView>(R.id.user_rank)?.text =
      String.format(context.getString(R.string.placeholder_lv), headerBean.lv)
  }

  interface OnChildViewClickListener {
    fun onAvatarClick()
    fun onCoinClick()
    fun onExperienceClick()
  }
}
