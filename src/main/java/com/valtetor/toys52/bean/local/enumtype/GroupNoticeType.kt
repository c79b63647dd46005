/*
 * Converts an integer community notice kind, from 1 to 5, into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**社区通知类型  */
enum class GroupNoticeType (val type: Int){
    TYPE_APPLY_JOIN(1),//申请加入社区
    TYPE_ALREADY_JOIN(2),//加入社区
    TYPE_REMOVED_BY_FORCE(3),//被移出
    TYPE_ALREADY_OUT(4),//被解散
    TYPE_REMOVED(5),//主动退出
    NONE(-1);


    companion object{
        /**
         * No constant has code 0, so 0, null or any value above 5 returns NONE.
         */
        fun buildType(type: Int?): GroupNoticeType {
            GroupNoticeType.values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return GroupNoticeType.NONE
        }
    }
}
