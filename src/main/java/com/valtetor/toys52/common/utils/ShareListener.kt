/*
 * Share result callback: completion is required; error and cancel default to no-ops.
 */
package com.valtetor.toys52.common.utils

interface ShareListener {
    /**
     * 分享成功
     */
    fun onShareComplete()

    /**
     * 分享失败
     */
    fun onShareError(message: String?) {}

    /**
     * 分享取消
     */
    fun onShareCancel() {}
}
