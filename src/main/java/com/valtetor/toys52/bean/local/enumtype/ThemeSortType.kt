/*
 * Maps integer codes to ThemeSortType constants. 1 and 2 match their constants, while null or any
 * other code returns None.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class ThemeSortType(val type: Int) {
    SORT_NEW(1),
    SORT_HOT_DEFAULT(2),
    None(-1);

    companion object {
        fun buildType(type: Int?): ThemeSortType {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return None
        }
    }
}
