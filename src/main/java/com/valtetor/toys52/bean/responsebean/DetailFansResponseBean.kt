/*
 * Holds one fan entry: user fields, role flags, followed and follow flags and a url, with defaults
 * of 0, false or null.
 */
package com.valtetor.toys52.bean.responsebean

class DetailFansResponseBean {
    var user_id: Int = 0
    var user_nick: String? = null
    var user_image: String? = null
    var user_summary: String? = null
    /***
     * 用户是否是达人
     */
    var user_role_daren: Boolean = false
    /**
     * 用户是否是品牌
     */
    var user_role_brand: Boolean = false
    /**
     * 是否已经关注了该用户
     */
    var followed: Boolean = false

    var follow: Boolean = false
    var url: String? = null
}
