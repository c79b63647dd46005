/*
 * Holds one brand's identifiers, display strings, follow state and counters. It is Serializable,
 * so it can be written out through Java serialization. It can be built empty, or with every field
 * given in a single call.
 */
package com.valtetor.toys52.bean.responsebean

import java.io.Serializable

open class BrandResponseBean : Serializable{
    var brand_id: Int = 0
    var logo: String? = null
    var name: String? = null
    var user_id: Int = 0
    /**
     * Starts as false, so a bean built empty reads as not followed.
     */
    var isUser_follow: Boolean = false
    var follow_count: Int = 0
    var news_count: Int = 0
    var test_count: Int = 0
    var brand_summary: String? = null
    var homepage_bg: String? = null
    var url: String? = null

    /**
     * The parameters share the property names, so `this.` is needed to write each value into its
     * field.
     */
    constructor(brand_id: Int, logo: String?, name: String?, user_id: Int, isUser_follow: Boolean, follow_count: Int, news_count: Int, test_count: Int, brand_summary: String?, homepage_bg: String?, url: String?) {
        this.brand_id = brand_id
        this.logo = logo
        this.name = name
        this.user_id = user_id
        this.isUser_follow = isUser_follow
        this.follow_count = follow_count
        this.news_count = news_count
        this.test_count = test_count
        this.brand_summary = brand_summary
        this.homepage_bg = homepage_bg
        this.url = url
    }

    /**
     * Every property keeps its inline default.
     */
    constructor(){}


}
