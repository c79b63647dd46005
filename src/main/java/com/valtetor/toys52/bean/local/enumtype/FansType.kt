/*
 * Converts an integer fan-list kind into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**粉丝的类型  */
enum class FansType(val type:Int) {
    FANS_TOPIC(1),//粉丝的
    ALBUM_TOPIC(2),//作品里面点赞的
    None(-1);

    companion object {
        /**
         * No constant has code 0, so 0, null and any other unmatched value return None.
         */
        fun buildType(type: Int?): FansType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }
}
