/*
 * Builds a content-list query with a sort order, paging and filters. Paging uses offset and limit
 * or max_id. The filters cover brand, user, collection, topic and circle, plus a keyword and an id
 * to exclude. Each constructor fills a different subset of the fields. Any field it does not set
 * keeps 0, or null for keyword.
 */
package com.valtetor.toys52.bean.responsebean

class TblCrossForm {
    var sort_by: Int? = 0 //  排序方式，(0 更新时间, 1 热门, 2 关注用户更新)
    var offset: Int? = 0 // 分页用
    var limit: Int? = 0 //  每页大小
    var obj_type: Int? = 0 //  内容类型，(1 专辑, 2 作品)
    var brand_id: Int? = 0 // 品牌ID
    var user_id: Int? = 0 // 用户ID
    var collection_id: Int? = 0  // 专辑ID
    var topic_id: Int? = 0 // 话题ID
    var except_id: Int? = 0 // 排除某个ID的内容
    var id: Int? = 0 // 内容ID
    var type_id: Int? = 0 // 内容类型ID
    var max_id: Int? = 0 //   最后的ID
    var quanzi_id: Int? = 0 // 圈子ID

    var keyword: String? = null // 搜索的关键字

    constructor() {}
    constructor(id: Int?, user_id: Int?, topic_id: Int?, except_id: Int?, keyword: String?, sort_by: Int?, offset: Int?, limit: Int?) {
        this.sort_by = sort_by
        this.offset = offset
        this.limit = limit
        this.user_id = user_id
        this.topic_id = topic_id
        this.except_id = except_id
        this.id = id
        this.keyword = keyword
    }

    /**
     * Calls the eight-argument constructor first and then sets the remaining six fields. Here
     * type_id must be non-null, unlike the other parameters.
     */
    constructor(
            id: Int?, user_id: Int?, topic_id: Int?, except_id: Int?, keyword: String?, sort_by: Int?, offset: Int?, limit: Int?,
            obj_type: Int?, brand_id: Int?, collection_id: Int?, type_id: Int, max_id: Int?, quanzi_id: Int?) : this(id, user_id, topic_id, except_id, keyword, sort_by, offset, limit) {
        this.obj_type = obj_type
        this.brand_id = brand_id
        this.collection_id = collection_id
        this.type_id = type_id
        this.max_id = max_id
        this.quanzi_id = quanzi_id
    }

    /**
     * Sets only sort order, topic and offset, so limit stays 0 and every other filter keeps its
     * default.
     */
    constructor(sort_by: Int, topic_id: Int, offset: Int) {
        this.sort_by = sort_by
        this.topic_id = topic_id
        this.offset = offset
    }
}
