/*
 * Holds per-category unread counts and sums all five into one total.
 */
package com.valtetor.toys52.bean.responsebean

import java.io.Serializable

/**
 * @desciption 消息列表返回bean
 */
class MessageCountResponseBean : Serializable {

    /**
     * 评论消息数
     */
    var comment_count: Int = 0
    /**
     * 喜欢消息数
     */
    var like_count: Int = 0
    /**
     * 粉丝消息数
     */
    var fans_count: Int = 0
    /**
     * 群消息数
     */
    var quanzi_msg_count: Int = 0

    /**
     * 关注消息数
     */
    var objs_count: Int = 0

    /**
     * 获取总的未读消息数
     */
    val totalUnReadMsgCount: Int
        get() = objs_count + comment_count + like_count + fans_count + quanzi_msg_count

    constructor()


    /**
     * Takes objs_count first, so arguments must follow this order; (1,2,3,4,5) sets objs 1,
     * comment 2, like 3, fans 4, quanzi 5, total 15.
     */
    constructor(objs_count: Int, comment_count: Int, like_count: Int, fans_count: Int, quanzi_msg_count: Int) {
        this.objs_count = objs_count
        this.comment_count = comment_count
        this.like_count = like_count
        this.fans_count = fans_count
        this.quanzi_msg_count = quanzi_msg_count
    }


}
