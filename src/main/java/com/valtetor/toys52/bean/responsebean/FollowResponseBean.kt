package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.common.utils.JudgeUtils

/**
 * @desciption 关注话题-返回bean
 */
class FollowResponseBean {
    /**
     * 0 未关注, 1 已关注, 2 互相关注 (a user's follow); any nonzero value reads as followed.
     */
    var following_state: Int = 0

    /**
     * 是否已关注
     */
    val isFollowed: Boolean
        get() = JudgeUtils.getIsUserFollowWithFollowingState(following_state)

}
