/*
 * Maps integer codes to UserGroupType constants. 0 and 1 match, and null or any other code,
 * including -1, returns NONE.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class UserGroupType(val type: Int) {
    TYPE_CREATED_BY_ME(0),
    TYPE_JOINED_BY_ME(1),
    NONE(-1);

    companion object {
        fun buildType(type: Int?): UserGroupType {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return NONE
        }
    }
}
