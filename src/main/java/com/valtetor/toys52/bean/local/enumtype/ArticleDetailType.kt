/*
 * Maps an integer detail type to an enum constant and, from that constant, picks a title string
 * and a request path; unknown types fall back to the article variants.
 */
package com.valtetor.toys52.bean.local.enumtype

import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.Constants

enum class ArticleDetailType(val type: Int) {
    DEFAULT(0),
    ARTICLE(1),
    IMAGE(2),
    None(-1);

    companion object {
        /**
         * Scans the constants in declaration order; null or an unmatched value gives None, so 2
         * gives IMAGE and 7 gives None.
         */
        fun buildType(type: Int?): ArticleDetailType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }

        /**
         * Returns null when ToysApplication.instance is null; DEFAULT and None share the article
         * title.
         */
        fun getTitleStr(detailType: ArticleDetailType): String? {
            return when (detailType) {
                ArticleDetailType.ARTICLE -> ToysApplication.instance?.getString(
                    R.string.article_detail
                )
                ArticleDetailType.IMAGE -> ToysApplication.instance
                    ?.getString(R.string.album_detail)
                else -> {
                    ToysApplication.instance?.getString(R.string.article_detail)
                }
            }
        }
        /**
         * Every case except IMAGE yields Constants.STATUS.ARCTICLE, including DEFAULT and None.
         */
        fun getRequestPathByDetailType(detailType: ArticleDetailType):String {
            return when (detailType) {
                ArticleDetailType.ARTICLE -> Constants.STATUS.ARCTICLE
                ArticleDetailType.IMAGE -> Constants.STATUS.IMAGE
                else -> {
                    Constants.STATUS.ARCTICLE
                }
            }
        }
    }

}
