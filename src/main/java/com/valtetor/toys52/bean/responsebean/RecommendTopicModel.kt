/*
 * Wraps a list of topics, each with a nullable name and cover image.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * 推荐话题
 */
class RecommendTopicModel {
    var data: List<DataBean>? = null

    class DataBean {
        var topic_name: String? = null
        var topic_cover: String? = null
    }
}
