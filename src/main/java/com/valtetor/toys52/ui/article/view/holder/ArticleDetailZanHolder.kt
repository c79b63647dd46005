/*
 * Binds the like row of an article detail list, which is a horizontal RecyclerView of liking users
 * plus a count label. The adapter is created once per holder and reused on every rebind. Each bind
 * replaces the adapter's data with the bean's items, adds or removes the current user to match
 * isMineLikedArticle, and writes the final size back into the bean.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.article.view.adapter.ArticleDetailLikeAdapter

class ArticleDetailZanHolder(view: View) : BaseViewHolder(view) {

    /**
     * Null until the first bindZanList call; once set, it shows that the RecyclerView already has
     * its layout manager, adapter and click listener.
     */
    private var likeAdapter: ArticleDetailLikeAdapter? = null

    fun bindZanList(context: Context, bean: DetailZanResponseBean, isMineLikedArticle: Boolean?) {
        if (likeAdapter == null) {
            likeAdapter = ArticleDetailLikeAdapter()
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            getView<RecyclerView>(R.id.rl_zan_list).layoutManager = manager
            getView<RecyclerView>(R.id.rl_zan_list).adapter = likeAdapter
            likeAdapter?.setOnItemClickListener { adapter, view, position ->
                val data = likeAdapter?.data?.get(position)
                DIntent.showUserInfoActivity(context, data?.user_id)
            }
        }
        likeAdapter?.setNewData(bean.item)
        // A null flag leaves the server list as it is. True appends the current user when
        // getCurUserPos found no match (-1). False removes the matched entry.
        isMineLikedArticle?.let {
            likeAdapter?.data?.let {
                val mineLikedArticlePos = bean.getCurUserPos(it)
                val IsContainMineData = mineLikedArticlePos != -1
                if (isMineLikedArticle && !IsContainMineData) {
                    likeAdapter?.addData(bean.transMineUserData2ItemEntity())
                }
                if (!isMineLikedArticle && IsContainMineData && mineLikedArticlePos != -1) {
                    likeAdapter?.remove(mineLikedArticlePos)
                }
            }
        }
        setText(R.id.zan_count, String.format(context.getString(R.string.zan_placeholder), bean.getZanCount(likeAdapter?.data?.size ?: 0)))
        bean.count = likeAdapter?.data?.size ?: 0
    }
}
