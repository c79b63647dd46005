/*
 * Holds one like notification: the liked object's id, type, title and thumbnail, plus a nested
 * record of who liked it, which may be null.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 赞返回列表参数bean
 */
class MsgLikeResponseBean {

    var obj_id: Int = 0
    var obj_type: Int = 0
    var obj_title: String? = null
    var created_at_time: Int = 0
    var obj_thumb: String? = null
    var liked_by: LikedByBean? = null

    class LikedByBean {

        var liked_by_id: Int = 0
        var user_image: String? = null
        var user_nick: String? = null
        var user_role_brand: Boolean = false
        var user_role_daren: Boolean = false
    }
}
