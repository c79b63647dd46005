package com.valtetor.toys52.bean.responsebean

import android.content.Context

import com.valtetor.toys52.R

class CommunityDetailResponseBean {
    var item: CommunityItemEntity? = null
    var user: CommunityUserBean? = null

    fun generateShareBean(context: Context?): ShareBean {
        val shareBean =
            ShareBean()
        // The community's member count is used, falling back to zero when item is absent;
        // a null context yields an empty title.
        shareBean.title = context?.resources?.getString(R.string.share_content_topic, (item?.member_count?:0), (user?.user_nick?:""))?:""
        shareBean.remark = (user?.user_nick?:"")
        // A missing item or user counts as false for both flags.
        shareBean.type = shareBean.getTypeByIsUser(item?.isMember == true, user?.getIsUser() == true)
        shareBean.imgHref = item?.logo?:""
        shareBean.targetHref = item?.url?:""
        shareBean.username = user?.user_nick?:""
        // Falls back to zero when item is absent.
        shareBean.memberNum = item?.member_count?:0
        return shareBean
    }
}
