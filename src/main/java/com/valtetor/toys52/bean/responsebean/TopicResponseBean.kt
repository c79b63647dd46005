/*
 * Describes a topic response as one item header plus a list of data entries. Unlike the topic info
 * bean, the header's counts are kept here as nullable strings.
 */
package com.valtetor.toys52.bean.responsebean

class TopicResponseBean {

    var item: ItemEntity? = null
    var data: List<ItemDataEntity>? = null

    class ItemEntity {

        var topic_id: Int = 0
        var topic_name: String? = null
        var album_count: String? = null
        var obj_count: String? = null
        var post_count: String? = null
        var activity: String? = null
        var topic_head: String? = null
        var topic_cover: String? = null
        var isUser_follow: Boolean = false
        var follow_count: String? = null
    }

    class ItemDataEntity {

        var images: String? = null
        var obj_type: Int = 0
        var obj_id: Int = 0
    }
}
