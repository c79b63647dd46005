/*
 * Holds one user's profile fields and checks them against the current user id from DataCenter.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.data.DataCenter

class CommunityUserBean {
    var user_id: Int = 0
    var user_nick: String? = null
    var user_image: String? = null
    var url: String? = null
    var user_role_daren: Boolean = false
    var user_role_brand: Boolean = false
    var followed: Boolean = false
    var follow: Boolean = false

    /**
     * 是否为当前登录用户
     */
    fun getIsUser(): Boolean {
        // A null current id gives false; otherwise the result is plain equality of the two ids.
        val userId = DataCenter.getInstance().getCurrentUserId()
        return userId != null && userId == user_id
    }
}
