/*
 * Models the reply for the discovery page header. Every list and field is nullable and stays null
 * when the reply omits it.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * 发现页头部: 轮播, 三个广告位, 推荐达人
 */
class FindHeaderResponseBean {
    var banner: List<BannerBean>? = null
    var ad: List<AdBean>? = null
    /**
     * Reuses DarenResponseBean.UserEntity for the recommended users.
     */
    var daren: List<DarenResponseBean.UserEntity>? = null

    class BannerBean {
        var type: Int? = null
        var link: String? = null
        var img: String? = null
    }

    class AdBean {
        var type: String? = null
        var url_to: String? = null
        var title: String? = null
        var value: String? = null
    }
}
