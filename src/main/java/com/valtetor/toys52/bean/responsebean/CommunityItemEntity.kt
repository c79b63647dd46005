/*
 * Describes one community group and derives its membership state from join_state. isJoinGroup and
 * reverseJoinState compare join_state with the type value of GroupJoinState.GROUP_JOIN. isMember
 * checks join_state against the literal 1, but first it asks DataCenter for the current user id,
 * so its result depends on who is logged in and can change between calls.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.bean.local.enumtype.GroupJoinState
import com.valtetor.toys52.data.DataCenter

class CommunityItemEntity {
    var album_num: Int = 0
    var id: Int = 0
    var name: String? = null
    var describe: String? = null
    var banner: String? = null
    var logo: String? = null
    var user_id: Int = 0
    var created_at: Int = 0
    var state: Int = 0
    var open_flag: Int = 0
    var recommend: Int = 0
    var seo_title: Any? = null
    var seo_discribe: Any? = null
    var seo_keyword: Any? = null
    var post_num: Int = 0
    var content_num: Int = 0
    var created_at_format: String? = null
    var member_count: Int = 0
    var join_state: Int = 0
    var url: String? = null
    var flag: Int = 0

    /**
     * The getter keeps the JVM name getIsJoinGroup, so Java callers see that name.
     */
    @get:JvmName("getIsJoinGroup")
    val isJoinGroup: Boolean
        get() = join_state == GroupJoinState.GROUP_JOIN.type

    // The owner of the group always counts as a member
    @get:JvmName("getIsMember")
    val isMember: Boolean
        get() {
            // The id is fetched again on every read. A null id skips the owner check and falls
            // through to join_state.
            val userId: Int? = DataCenter.getInstance().getCurrentUserId()
            // Example: if user_id is 7 and the current id is 7, the result is true whatever
            // join_state holds. If the current id is 3, join_state 1 gives true and 0 gives false.
            return if (userId == null || userId != user_id) {
                join_state == 1
            } else true
        }

    /**
     * Any join_state other than GROUP_JOIN's type, including unexpected values, maps to
     * GROUP_JOIN.
     */
    val reverseJoinState: GroupJoinState
        get() = if (join_state == GroupJoinState.GROUP_JOIN.type) {
            GroupJoinState.GROUP_UNJOIN
        } else {
            GroupJoinState.GROUP_JOIN
        }

    /**
     * String fields are wrapped in single quotes, and a null prints as null inside them.
     */
    override fun toString(): String {
        return "CommunityItemEntity{" +
                "album_num=" + album_num +
                ", id=" + id +
                ", name='" + name + '\''.toString() +
                ", describe='" + describe + '\''.toString() +
                ", banner='" + banner + '\''.toString() +
                ", logo='" + logo + '\''.toString() +
                ", user_id=" + user_id +
                ", created_at=" + created_at +
                ", state=" + state +
                ", open_flag=" + open_flag +
                ", recommend=" + recommend +
                ", seo_title=" + seo_title +
                ", seo_discribe=" + seo_discribe +
                ", seo_keyword=" + seo_keyword +
                ", post_num=" + post_num +
                ", content_num=" + content_num +
                ", created_at_format='" + created_at_format + '\''.toString() +
                ", member_count=" + member_count +
                ", join_state=" + join_state +
                ", url='" + url + '\''.toString() +
                ", flag=" + flag +
                '}'.toString()
    }
}
