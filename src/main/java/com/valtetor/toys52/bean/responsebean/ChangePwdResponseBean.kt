/*
 * Holds the account record returned after a password change, with one mutable property per field.
 * Fields whose type is not pinned down are typed Any?, so they accept whatever value is assigned
 * to them. Numeric fields default to 0 and all the others default to null until set.
 */
package com.valtetor.toys52.bean.responsebean

class ChangePwdResponseBean {

    var access_token: String? = null
    var address_id: Int = 0
    var album_count: Int = 0
    var approved: Int = 0
    var auth_key: String? = null
    /**
     * Any? fields such as this one carry no type checks, so any code reading them has to test or
     * cast the value itself.
     */
    var cart: Any? = null
    var comment_count: Int = 0
    var created_at: Int = 0
    var custom_field: Any? = null
    var customer_group_id: Any? = null
    var customer_id: Int = 0
    var date_added: Any? = null
    var email: String? = null
    var exp: Int = 0
    var fax: Any? = null
    var firstname: Any? = null
    var followers_count: Int = 0
    var following_count: Int = 0
    var gold: Int = 0
    var homepage_bg: Any? = null
    var ip: String? = null
    var lastname: Any? = null
    var like_count: Int = 0
    var mobile: String? = null
    var newsletter: Int = 0
    var password: String? = null
    var password_reset_token: Any? = null
    var post_count: Int = 0
    var qq: Any? = null
    var qq_openid: Any? = null
    var safe: Any? = null
    var salt: Any? = null
    var status: Int = 0
    var store_id: Int = 0
    var token: Any? = null
    var updated_at: Int = 0
    var user_image: String? = null
    var user_nick: String? = null
    var user_real_name: Any? = null
    var user_role: Int = 0
    var user_summary: Any? = null
    var wechat_openid: Any? = null
    var weibo_openid: String? = null
    var wishlist: Any? = null
}
