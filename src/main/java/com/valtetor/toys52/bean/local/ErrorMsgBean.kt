/*
 * Holds only the message field of an error reply, which stays null when the reply has none.
 */
package com.valtetor.toys52.bean.local

/**
 * 错误响应体
 */
class ErrorMsgBean {
    var message: String? = null
}
