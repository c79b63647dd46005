/*
 * Data holder for one nullable uri string, with equality by value from the data class.
 */
package com.valtetor.toys52.bean.local.message

data class NotifyMsgBean(
    val uri: String?
)
