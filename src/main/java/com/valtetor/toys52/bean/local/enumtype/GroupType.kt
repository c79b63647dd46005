/*
 * Turns an integer community list kind into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class GroupType(val type: Int) {
    TYPE_MINE(0),//我的社区列表
    TYPE_ALL(1),//全部社区列表
    NONE(-1);

    companion object {
        /**
         * Null or any value other than 0 and 1 returns NONE.
         */
        fun buildType(type: Int?): GroupType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return GroupType.NONE
        }
    }
}
