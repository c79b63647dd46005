/*
 * Matches codes to TalentRoleType constants by exact equality, not bit tests. A combined value
 * such as 288 (32 + 256), null or any unlisted code gives NONE.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class TalentRoleType(val type: Int) {
    TYPE_DAREN_ALL(1),
    TYPE_DAREN_CREATOR(32),
    TYPE_DAREN_COLLECTOR(256),
    TYPE_DAREN_ORGANIZE(512),
    NONE(-1);

    companion object {
        fun buildType(type: Int?): TalentRoleType {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return NONE
        }
    }
}
