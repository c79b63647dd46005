/*
 * Maps an integer entry code of the personal page, 0 through 8, to an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**
 * 我的
 */
enum class MineItemPosType (val type: Int) {
    TYPE_LIKE(0),
    TYPE_COMMENT(1),
    TYPE_FANS(2),
    TYPE_FOLLOW(3),
    TYPE_BILL(4),
    TYPE_GROUP_NOTICE(5),
    TYPE_MINE_QRCODE(6),
    TYPE_SETTING(7),
    TYPE_TEST(8),
    NONE(-1);
    companion object{
        /**
         * The codes are contiguous, so 8 gives TYPE_TEST; null, a negative value or anything above
         * 8 returns NONE.
         */
        fun buildType(type: Int?): MineItemPosType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return NONE
        }
    }

}
