package com.valtetor.toys52.bean.local

/**
 * 流式布局 标签Bean
 *
 * @param tag： 学科标签
 * @param tagId： 标签Id
 * @param tagName： 每一项name
 */
class FlowTagBean(
    var tag: String,
    var tagId: Int?,
    var tagName: String?
)
