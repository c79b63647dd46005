/*
 * Wraps a nullable list of search history entries, null until assigned.
 */
package com.valtetor.toys52.bean.local

import java.util.ArrayList

/**
 * @Title: 搜索历史列表的封装
 */
class SearchHistoryWrapBean {
    var searchList: ArrayList<SearchHistoryBean>? = null
}
