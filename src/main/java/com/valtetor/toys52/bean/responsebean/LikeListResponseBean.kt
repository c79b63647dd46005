/*
 * Holds a list of users who liked something, with count kept as a String and each user's role and
 * follow flags as Booleans defaulting to false.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 赞的用户列表
 */
class LikeListResponseBean {

    var last_user: Int = 0
    var count: String? = null
    var item: List<ItemBean>? = null

    class ItemBean {

        var album_count: Int = 0
        var user_image: String? = null
        var post_count: Int = 0
        var user_nick: String? = null
        var user_summary: String? = null
        var user_id: Int = 0
        var user_role_brand: Boolean = false
        var user_role_daren: Boolean = false
        var followed: Boolean = false
        var isUser_follow: Boolean = false
    }
}
