/*
 * Turns an integer creator status into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**创作者的类型  */
enum class ArtistType(val type: Int) {
    NOT_ARTIEST(0),//没有入驻成功的创作者
    IS_ARTIST(1),//已入驻成功的创作者

    None(-1);
    companion object{
        /**
         * Null or any value other than 0 and 1 returns None.
         */
        fun buildType(type: Int?): ArtistType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }
}
