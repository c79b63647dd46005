/*
 * Converts an integer comment kind into an enum constant.
 */
package com.valtetor.toys52.bean.local.enumtype

/**评论的类型  */
enum class CommentReplyType(val type:Int){
    TYPE_COMMENT(0),
    TYPE_REPLY(-1);

    companion object{
        /**
         * There is no None here: null or any value but -1 yields TYPE_COMMENT, and -1 yields
         * TYPE_REPLY.
         */
        fun buildType(type: Int?):CommentReplyType{
            values().forEach {
                if(type != null && type==it.type)
                    return it
            }
            return TYPE_COMMENT
    }
}
}
