/*
 * Maps an integer follow kind to an enum constant; several constants share a code.
 */
package com.valtetor.toys52.bean.local.enumtype

//关注类型
enum class FollowType(val type:Int){
    FOLLOW_BRAND_TYPE(0),//已关注品牌
    FOLLOW_USER_TYPE(0),
    FOLLOW_TOPIC_TYPE(1),//已关注话题
    FOLLOW_COLLECTION_TYPE(2),//已关注专辑
    UNFOLLOW_USER_TYPE(1),
    None(-1);
    companion object{
        /**
         * The scan runs in declaration order, so 0 gives FOLLOW_BRAND_TYPE and 1 gives
         * FOLLOW_TOPIC_TYPE. FOLLOW_USER_TYPE and UNFOLLOW_USER_TYPE are never returned.
         */
        fun  buildType(type:Int?):FollowType{
            values().forEach {
                if(type!=null && type==it.type){
                    return it
                }
            }
            return None
        }
    }
}
