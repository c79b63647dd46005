/*
 * Reply shape for calls that return only a status. success() is true when code equals
 * BaseException.codeOk.
 */
package com.valtetor.toys52.bean.base

import com.valtetor.toys52.common.exception.BaseException

/**
 * 服务器无数据响应: code, message
 */
class BaseBeanNoData {
    var code: Int = 0
    var message: String? = null

    fun success(): Boolean = code == BaseException.codeOk
}
