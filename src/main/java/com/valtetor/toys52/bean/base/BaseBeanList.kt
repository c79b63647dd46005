/*
 * Same reply shape as BaseBean, but data holds a list. success() compares code with
 * BaseException.codeOk.
 */
package com.valtetor.toys52.bean.base

import com.valtetor.toys52.common.exception.BaseException

/**
 * 服务器列表响应: code, message, data 为列表
 */
class BaseBeanList<T> {
    var code: Int = 0
    var message: String? = null
    var data: List<T>? = null

    fun success(): Boolean = code == BaseException.codeOk
}
