/*
 * Data holder for one followed-user entry; the ids, time, relation and role are Int values
 * defaulting to 0.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 我关注的用户
 */
class FollowsUserResponseBean {
    var created_at: Int = 0
    var user_image: String? = null
    var user_nick: String? = null
    var target_user: Int = 0
    var current_user: Int = 0
    var user_summary: String? = null
    var relation: Int = 0
    var user_role: Int = 0
}
