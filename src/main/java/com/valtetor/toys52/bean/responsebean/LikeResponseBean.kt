package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 点赞返回bean
 */
class LikeResponseBean {        //点赞数
    /**
     * Field notes sit after each line: count, obj_id, liked_by_me, obj_type.
     */
    var count: Int = 0        //评论id
    var obj_id: Int = 0        //点赞状态
    var liked_by_me: Int = 0        //评论类型
    var obj_type: Int = 0
}
