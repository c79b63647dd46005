package com.valtetor.toys52.bean.local.rxbus

/**
 * 评论发布成功：parentId 为 0 是评论，其他为回复；detailId 是所评论的详情
 */
class RxBusCommentBean(val parentId: Int, val detailId: Int)
