/*
 * Turns an integer detail kind into an enum constant, using the same codes as ArticleDetailType.
 */
package com.valtetor.toys52.bean.local.enumtype

//专辑/文章详情类型
enum class DetailObjType(val type:Int) {
    DEFAULT(0),
    ARTICLE(1),
    IMAGE(2),
    None(-1);

    companion object {
        /**
         * Null or unmatched input returns None.
         */
        fun buildType(type: Int?): DetailObjType {
            DetailObjType.values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }
}
