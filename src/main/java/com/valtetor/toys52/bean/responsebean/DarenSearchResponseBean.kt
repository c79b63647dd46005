/*
 * Holds one search result row: user fields, follow flags and album and post counts.
 */
package com.valtetor.toys52.bean.responsebean

class DarenSearchResponseBean {
    var user_id: Int = 0
    var user_nick: String? = null
    var user_summary: String? = null
    var user_image: String? = null
    var user_follow: Boolean = false
    var album_count: Int = 0
    var post_count: Int = 0
    var followed: Boolean = false
}
