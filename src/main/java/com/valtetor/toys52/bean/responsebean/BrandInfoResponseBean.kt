/*
 * Holds a brand's details plus its official website and a set of hp_ text fields. The longest
 * constructor passes the eleven brand fields on to the shorter one, which passes them to the
 * parent, and then it sets the eight extra fields. The companion factory turns a plain brand bean
 * into this type by copying only the shared fields.
 */
package com.valtetor.toys52.bean.responsebean

class BrandInfoResponseBean : BrandResponseBean {
    /**
     * Leaves every field at its declared default: zeros, false and nulls.
     */
    constructor(){}

    constructor(brand_id: Int, logo: String?, name: String?, user_id: Int, isUser_follow: Boolean, follow_count: Int, news_count: Int, test_count: Int, brand_summary: String?, homepage_bg: String?, url: String?) :
            super(brand_id, logo, name, user_id, isUser_follow, follow_count, news_count, test_count, brand_summary, homepage_bg, url)

    /**
     * The delegated constructor runs the property initializers first, so setting the extra fields
     * in this body is not undone by their null defaults.
     */
    constructor(brand_id: Int, logo: String?, name: String?, user_id: Int, isUser_follow: Boolean, follow_count: Int, news_count: Int, test_count: Int, brand_summary: String?, homepage_bg: String?, url: String?, official_website: String?, hp_title: String?, hp_description: String?, hp_cover: String?, hp_url: String?, hp_tag: String?, hp_relation: String?, hp_topic: String?) : this(brand_id, logo, name, user_id, isUser_follow, follow_count, news_count, test_count, brand_summary, homepage_bg, url){
        this.official_website = official_website
        this.hp_title = hp_title
        this.hp_description = hp_description
        this.hp_cover = hp_cover
        this.hp_url = hp_url
        this.hp_tag = hp_tag
        this.hp_relation = hp_relation
        this.hp_topic = hp_topic
    }

    var official_website: String? = null
    var hp_title: String? = null
    var hp_description: String? = null
    var hp_cover: String? = null
    var hp_url: String? = null
    var hp_tag: String? = null
    var hp_relation: String? = null
    var hp_topic: String? = null


    companion object {
        /**
         * The eight extra fields stay null. If the argument is already a BrandInfoResponseBean,
         * its extra values are not carried over.
         */
        fun createByBrandResponseBean(responseBean: BrandResponseBean): BrandInfoResponseBean{
            return BrandInfoResponseBean(
                responseBean.brand_id,
                responseBean.logo,
                responseBean.name,
                responseBean.user_id,
                responseBean.isUser_follow,
                responseBean.follow_count,
                responseBean.news_count,
                responseBean.test_count,
                responseBean.brand_summary,
                responseBean.homepage_bg,
                responseBean.url)
        }
    }


}
