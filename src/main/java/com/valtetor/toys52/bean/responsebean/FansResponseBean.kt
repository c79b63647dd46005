/*
 * Data holder for one fan entry; every string field starts null and relation starts at 0.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption  我的粉丝 返回bean
 */
class FansResponseBean {
    var created_at: String? = null
    var user_image: String? = null
    var user_nick: String? = null
    var current_user: String? = null
    var target_user: String? = null
    var relation: Int = 0

    var user_summary: String? = null
    var user_role: String? = null

}
