/*
 * Holds the request path and detail id for a recommendation request; nulls become an empty string
 * and 0.
 */
package com.valtetor.toys52.bean.requestbean

/**
 * 推荐列表请求bean
 */
class ArticleDetailRecomdRquestBean (requestPath: String?,detailId:Int?){

    /**
     * 请求路径
     */
    var requestPath = ""
    /**
     * 详情id
     */
    var detailId = 0


    init {
        this.requestPath = requestPath ?: ""
        this.detailId = detailId ?: 0
    }
}
