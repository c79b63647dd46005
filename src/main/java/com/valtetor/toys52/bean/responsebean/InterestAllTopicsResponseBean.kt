/*
 * Holds one topic entry plus a mutable isSelected flag that starts false.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 全部话题
 */
class InterestAllTopicsResponseBean {
    var topic_id: Int = 0
    var topic_name: String? = null
    var topic_head: String? = null
    var topic_cover: String? = null
    var topic_advice_cover: String? = null
    var isSelected: Boolean = false
}
