/*
 * Sends alias requests to JPush through one shared instance. handleAction checks that the bean is
 * an alias operation, then sets or deletes the alias. The caller's sequence number is passed
 * straight to JPush.
 */
package com.valtetor.toys52.common.utils.push

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.valtetor.toys52.common.utils.TLog

/**
 * 极光推送的别名操作：ACTION_SET 设置别名，ACTION_DELETE 删除别名
 */
class TagAliasOperatorHelper private constructor() {

    /**
     * 一次别名或标签操作
     */
    class TagAliasBean {
        var action: Int = 0
        var isAliasAction: Boolean = false
        var alias: String? = null

        override fun toString(): String = "TagAliasBean{action=$action, isAliasAction=$isAliasAction, alias=$alias}"
    }

    companion object {
        const val ACTION_SET = 2
        const val ACTION_DELETE = 3
        private const val TAG = "TagAliasOperatorHelper"

        private val instance = TagAliasOperatorHelper()

        fun getInstance(): TagAliasOperatorHelper = instance
    }

    fun handleAction(context: Context, sequence: Int, bean: TagAliasBean?) {
        // A null bean, or one whose isAliasAction is false, is logged and dropped, so tag
        // operations do nothing here.
        if (bean == null || !bean.isAliasAction) {
            TLog.w(TAG, "not an alias action : $bean")
            return
        }
        when (bean.action) {
            ACTION_SET -> {
                // A null or empty alias is refused before JPush is called.
                if (TextUtils.isEmpty(bean.alias)) {
                    TLog.w(TAG, "alias is empty")
                    return
                }
                JPushInterface.setAlias(context.applicationContext, sequence, bean.alias)
            }
            // Deleting needs no alias; only the sequence is sent.
            ACTION_DELETE -> JPushInterface.deleteAlias(context.applicationContext, sequence)
            else -> TLog.w(TAG, "unsupported action : ${bean.action}")
        }
    }
}
