/*
 * Shows the profile-editing hub with avatar, nickname, introduction and verification state, read
 * from the cached user info. Each row opens its own editor or screen. onActivityResult tells the
 * returning editors apart by result code and updates the matching view. Both the title-bar back
 * button and the system back hand avatarUrl back to the caller.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.ext.setShown
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.filterutils.ChannelUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_edit_user_info.*

class EditUserInfoActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    // Stays null unless the avatar editor returns RESULT_PIC, so leaving without a new avatar
    // returns null.
    private var avatarUrl: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.alter_user_info))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same result as onBackPressed, so both ways out report the avatar the same way.
                DIntent.setResultEditUserInfoActivity(this@EditUserInfoActivity, avatarUrl)
            }
        })
        con_user_avatar.setOnClickListener(this)
        // When ChannelUtils.isVivo is true, the nickname and introduction rows get no listener and
        // their arrows are hidden.
        val showSelector: Boolean = !ChannelUtils.isVivo(this)
        iv_nick_name_arrow_right.setShown(showSelector)
        iv_introduction.setShown(showSelector)
        if (showSelector) {
            con_nick_name.setOnClickListener(this)
            con_introduce.setOnClickListener(this)
        }
        con_verified.setOnClickListener(this)
        con_log_off_account.setOnClickListener(this)
        val userInfoBean: UserInfoResponseBean? = DataCenter.getInstance().getUserInfo()
        GlideProxy().with(this)?.loadAvatar(userInfoBean?.user_image)?.into(civ_pic)
        tv_nick_name.setText(userInfoBean?.user_nick)
        tv_introduction.setText(userInfoBean?.user_summary)
        if (userInfoBean != null && userInfoBean.isVerified()) {
            tv_vertified.setText(userInfoBean.certified?.certifiy_info?.info)
            // Must come after setOnClickListener on con_verified, which makes the view clickable
            // again; INVISIBLE keeps the arrow's space in the layout.
            con_verified.setClickable(false)
            iv_vertify_arrow.setVisibility(View.INVISIBLE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回值
        if (resultCode == Constants.ResultCode.RESULT_PIC) {
            // Stored so the new avatar URL can be returned when this screen closes.
            avatarUrl = data!!.getStringExtra(Constants.IntentName.IMG_URL)
            GlideProxy().with(this)?.loadAvatar(avatarUrl)?.into(civ_pic)
        } else if (resultCode == Constants.ResultCode.RESULT_NICK) {
            // These literal keys must match the extras that the nickname and introduction editors
            // put in their results.
            val nick: String? = data!!.getStringExtra("user_nick")
            tv_nick_name.setText(nick)
        } else if (resultCode == Constants.ResultCode.RESULT_INTRODUCTION) {
            val introduction: String? = data!!.getStringExtra("user_introduction")
            tv_introduction.setText(introduction)
        }
    }

    override fun onBackPressed() {
        // Replaces the default back handling; super.onBackPressed is not called.
        DIntent.setResultEditUserInfoActivity(this, avatarUrl)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.con_user_avatar -> DIntent.showEditHeadPicActivityForResult(this)
            // Passes the trimmed text now shown on screen, which may be a value just returned by
            // the editor, as the editor's starting text.
            R.id.con_nick_name -> DIntent.showEditNicknameActivityForResult(this, tv_nick_name.getText().toString().trim())
            R.id.con_introduce -> DIntent.showEditUserIntroductionActivityForResult(this, tv_introduction.getText().toString().trim())
            R.id.con_verified -> DIntent.showUserVerifiedActivity(this)
            R.id.con_log_off_account -> DIntent.showLogOffActivity(this)
            else -> {
            }
        }
    }
}
