/*
 * Holds a member listing: one OwnBean entry and a list of ItemBean entries, each with the same
 * nine user fields and defaults of 0, false or null.
 */
package com.valtetor.toys52.bean.responsebean

class CommunityMemberBean {
    var own: OwnBean? = null
    var item: List<ItemBean>? = null

    /**
     * OwnBean and ItemBean have identical fields but are separate types, so one cannot be passed
     * where the other is expected.
     */
    class OwnBean {
        var user_id: Int = 0
        var user_nick: String? = null
        var user_image: String? = null
        var user_summary: String? = null
        var user_role_daren: Boolean = false
        var user_role_brand: Boolean = false
        var followed: Boolean = false
        var follow: Boolean = false
        var url: String? = null
    }

    class ItemBean {
        var user_id: Int = 0
        var user_nick: String? = null
        var user_image: String? = null
        var user_summary: String? = null
        var user_role_daren: Boolean = false
        var user_role_brand: Boolean = false
        var followed: Boolean = false
        var follow: Boolean = false
        var url: String? = null
    }
}
