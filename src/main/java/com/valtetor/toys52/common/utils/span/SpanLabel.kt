package com.valtetor.toys52.common.utils.span

/**
 * 记录span的信息
 */
data class SpanLabel(val what: Any?,
                     val startIndex: Int,
                     val endIndex: Int)
