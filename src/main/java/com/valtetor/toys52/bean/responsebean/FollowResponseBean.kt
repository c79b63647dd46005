package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.bean.local.enumtype.FollowType

/**
 * @desciption 关注话题-返回bean
 */
class FollowResponseBean {
    /**
     * Compared against FollowType.FOLLOW_TOPIC_TYPE.type; any other value reads as not followed.
     */
    var following_state: Int = 0

    /**
     * 是否已关注
     */
    val isFollowed: Boolean
        get() = FollowType.FOLLOW_TOPIC_TYPE.type == following_state

}
