/*
 * Turns an integer invitation state of a community notice into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**社区加入状态 显示不同的按钮样式  */
enum class GroupNoticeJoinStateType(val type: Int) {
    JOIN_STATE_TO_AGREE(0),//被邀请加入，待同意
    JOIN_STATE_AGREED(1),//已同意加入
    NONE(-1);

    companion object {
        /**
         * Null or any value other than 0 and 1 returns NONE.
         */
        fun buildType(type: Int?): GroupNoticeJoinStateType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return NONE
        }
    }
}
