/*
 * Maps integer codes to ShareType constants. Codes 3 to 5, 0, null and any other unlisted code
 * resolve to NONE.
 */
package com.valtetor.toys52.bean.local.enumtype

enum class ShareType(val type: Int) {
    TYPE_ONE(1),
    TYPE_TWO(2),
    TYPE_DELETE_REMOVE(6),
    TYPE_REMOVE(7),
    TYPE_DELETE(8),
    TYPE_QRCODE(9),
    NONE(0);

    companion object {
        fun buildType(type: Int?): ShareType {
            for (item in values()) {
                if (type != null && type == item.type) {
                    return item
                }
            }
            return NONE
        }
    }
}
