/*
 * Turns an integer follow-relationship code into an enum constant, using the codes listed just
 * below.
 */
package com.valtetor.toys52.bean.local.enumtype

//关系状态
//UN_FOLLOW = 0,  //未关注
//FOLLOWED = 1,   //已关注、对方未关注
//FOLLOW_EACH_OTHER = 2   //互相关注
enum class FollowStateType(val type:Int) {
    UN_FOLLOW(0),
    FOLLOWED(1),
    FOLLOW_EACH_OTHER(2),
    None(-1);
    companion object{
        /**
         * Null or any value outside 0 to 2 returns None; for example, 2 gives FOLLOW_EACH_OTHER.
         */
        fun buildType(type: Int?): FollowStateType {
            values().forEach {
                if (type != null && type == it.type) {
                    return it
                }
            }
            return None
        }
    }
}
