package com.valtetor.toys52.bean.local

import com.valtetor.toys52.bean.local.rxbus.RxBusCommentBean

/**
 * 评论成功事件，与 [RxBusCommentBean] 是同一个事件，订阅者都监听 RxBusCommentBean
 */
typealias CommentEvent = RxBusCommentBean
