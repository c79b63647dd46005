/*
 * Stores one search keyword, compared by its text alone.
 */
package com.valtetor.toys52.bean.local

/**
 * 一条搜索历史。与同内容的 SearchHistoryBean 或关键字字符串相等，
 * 所以 SearchPresenter 用 equals(keyword) 判断关键字是否已记录
 */
class SearchHistoryBean(var content: String?) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is SearchHistoryBean -> content == other.content
            is String -> content == other
            else -> false
        }
    }

    /**
     * Uses the content string's own hash, so equal beans hash alike. A null content hashes to 0.
     */
    override fun hashCode(): Int = content?.hashCode() ?: 0
}
