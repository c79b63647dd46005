/*
 * Carries the target of a new comment: a detail type and id, and optionally the comment and
 * nickname being replied to. Nullable constructor arguments fall back to 0.
 */
package com.valtetor.toys52.bean.local

class AddCommentBean {

    /**
     * 详情类型
     */
    var detailType: Int = 0

    /**
     * 详情id：文章id/商品id/用户id
     */
    var detailId: Int = 0

    /**
     * 回复的评论ID，默认为0
     */
    var comment_id: Int = 0

    /**
     * 回复的评论用户昵称
     */
    var user_nick: String? = null

    /**
     * Here comment_id stays 0 and user_nick stays null.
     */
    constructor(detailType: Int?, detailId: Int?) {
        this.detailType=detailType?:0
        this.detailId=detailId?:0
    }

    constructor(detailType: Int?, detailId: Int?, comment_id: Int?, user_nick: String?) {
        this.detailType=detailType?:0
        this.detailId=detailId?:0
        this.comment_id=comment_id?:0
        this.user_nick=user_nick
    }

    constructor()

}
