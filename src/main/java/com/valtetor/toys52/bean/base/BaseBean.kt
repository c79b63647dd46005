/*
 * Holds one server reply whose data is a single object, parsed from its code, message and data
 * fields. data stays null unless the reply sets it, so callers handle null even when success() is
 * true.
 */
package com.valtetor.toys52.bean.base

import com.valtetor.toys52.common.exception.BaseException

/**
 * 服务器响应: code, message, data
 */
class BaseBean<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    /**
     * Only BaseException.codeOk (0) counts as success; any other code becomes an ApiException.
     */
    fun success(): Boolean = code == BaseException.codeOk
}
