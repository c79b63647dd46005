/*
 * Shows each stored search history entry as one row of text, and lets callers check whether a
 * keyword is already in the list.
 */
package com.valtetor.toys52.ui.search.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.SearchHistoryBean

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_hot_recent_search) {

    override fun convert(holder: BaseViewHolder, entity: SearchHistoryBean) {
        holder.setText(R.id.tv_recent_search,entity.content)
    }

    /**
     * Exact, case-sensitive match on content by linear scan; returns false when the list is empty.
     */
    fun containsKeyword(keyword: String): Boolean {
        data.forEach {
            if (keyword == it.content){
                return true
            }
        }
        return false
    }
}
