/*
 * Shows a user's profile counters and turns five menu rows into links to that user's screens. The
 * constructor inflates the layout and wires the click handlers once. setData later stores the user
 * id that those handlers read and fills in the count labels. Clicks made before setData pass a
 * null id.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.DIntent
import kotlinx.android.synthetic.main.user_info_menu_layout.view.*

/**
 * 个人主页用户基本信息
 */
class UserInfoMenuView : FrameLayout {
    // Each handler reads this when it is clicked, not when it is set up, so a later setData call
    // changes where every row leads. It stays null until setData runs.
    var mUserId: Int? = null

    // Inflation must come before the listeners below, because the synthetic view properties look
    // up children inside this view and find nothing before inflate.
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.user_info_menu_layout, this, true)

        //跳转至我的内容
        ll_content.setOnClickListener {
            DIntent.showMyContentActivity(context, mUserId)
        }

        //跳转至小组管理
        ll_community.setOnClickListener {
            DIntent.showUserGroupActivity(context, mUserId)
        }

        //跳转至相册
        ll_album.setOnClickListener {
            DIntent.showUserAlbumActivity(context, mUserId)
        }

        //跳转至我关注的人
        ll_menu_follow_container.setOnClickListener {
            DIntent.showFollowListActivity(context, mUserId)
        }

        //跳转至粉丝列表
        ll_fans.setOnClickListener {
            DIntent.showFansListActivity(context, mUserId)
        }
    }

    /**
     * 设置数据
     */
    fun setData(userInfoResponseBean: UserInfoResponseBean) {
        //用户Id
        mUserId = userInfoResponseBean.user_id

        //我的内容
        tv_content_num.text = userInfoResponseBean.album.toString()

        //我的小组
        tv_community_num.text = userInfoResponseBean.quanzi.toString()

        //收藏
        tv_collection_num.text = userInfoResponseBean.collection.toString()

        //我关注的人
        tv_follow_num.text = userInfoResponseBean.following.toString()

        //我的粉丝
        tv_fan_num.text = userInfoResponseBean.followers.toString()
    }
}
