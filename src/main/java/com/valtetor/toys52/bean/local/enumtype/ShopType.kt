/*
 * Maps integer codes to ShopType constants by a linear scan. Null, -1 or any code other than 1 or
 * 2 yields NONE.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class ShopType(val type: Int) {
    TYPE_GO_BUY(1),
    TYPE_RESERVE(2),
    NONE(-1);

    companion object {
        fun buildType(type: Int?): ShopType {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return NONE
        }
    }
}
