/*
 * Builds the parameters for a like-list request, and both constructors store the id and type as
 * strings.
 */
package com.valtetor.toys52.bean.requestbean

/**
 * 文章详情点赞列表请求bean
 */
class ArticleDetailZanListRequestBean {
    /**
     * 魔贴详情ID
     */
    var detailId = "0"
    /**
     * 魔贴详情类型
     */
    var detailType = ""
    /**
     * 魔贴详情ID、魔贴详情类型构造方法
     */
    constructor(detailId: Int?, detailType: Int?) {
        // A null id or type becomes 0 before conversion, so (null, 3) yields "0" and "3".
        this.detailId = (detailId ?: 0).toString()
        this.detailType = (detailType ?: 0).toString()
    }

    /**
     * 魔贴详情ID、魔贴详情类型构造方法
     */
    constructor(detailId: String, detailType: String) {
        this.detailId = detailId
        this.detailType = detailType
    }



}
