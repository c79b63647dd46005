/*
 * Carries the parameters for fetching a page of comments on a detail item, replacing null object
 * ids and types with 0.
 */
package com.valtetor.toys52.bean.requestbean

import com.valtetor.toys52.common.utils.Constants

/**
 * 文章详情评论列表请求bean
 */
class ArticleDetailCommentRequestBean(objId: Int?,
                                        objType: Int?,
                                        offset: Int,
                                        limit:Int) {
    /**
     * 魔贴ID
     */
    var objId = 0
    /**
     * 魔贴类型
     */
    var objType = 0
    /**
     * 偏移量
     */
    var offset = 0
    /**
     * 每页数量
     */
    var limit = Constants.REQUEST_LIMIT

    /**
     * Nullable ids become 0, while offset and limit are copied as given and replace the field
     * defaults.
     */
    init {
        this.objId = objId ?: 0
        this.objType = objType ?: 0
        this.offset = offset
        this.limit = limit
    }
}
