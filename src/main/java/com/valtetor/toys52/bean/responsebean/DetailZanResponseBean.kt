/*
 * Holds the like section of an article detail list: a like count and the users who liked it.
 * Helpers cap the count for display, find the current user's index and build an entry for the
 * current user. The last two both read the current user id from DataCenter.
 */
package com.valtetor.toys52.bean.responsebean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter

class DetailZanResponseBean : MultiItemEntity {
    var count: Int = 0//点赞数量
    var item: List<ItemEntity>? = null

    class ItemEntity {
        var user_id: Int = 0
        var user_nick: String? = null
        var user_image: String? = null
        var user_role_daren: Boolean = false
        var user_role_brand: Boolean = false
    }

    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_ZAN
    }

    val defaultZanCount: String
        get() {
            return getZanCount(count)
        }

    /**
     * Values above 999 become "999+". For example, 1000 gives "999+" and 999 gives "999".
     */
    fun getZanCount(real_zan_count: Int): String {
        var default_zan_str: String
        if (real_zan_count > 999) {
            default_zan_str = "999+"
        } else {
            default_zan_str = real_zan_count.toString() + ""
        }
        return default_zan_str
    }

    /**
     * 当前用户在列表中的位置，不在列表中时为 -1
     */
    fun getCurUserPos(beans: List<ItemEntity>): Int {
        var pos = -1
        val size = beans.size
        // The loop does not stop at a match, so with duplicate ids the last matching index is
        // returned.
        for (i in 0 until size) {
            val user_ido = beans[i].user_id
            // The current id is fetched again on every pass; a null id leaves pos at -1.
            val currentUserId = DataCenter.getInstance().getCurrentUserId()
            if (currentUserId != null && user_ido == currentUserId) {
                pos = i
            }
        }
        return pos
    }

    /**
     * 将我的用户数据转为点赞的条目数据
     */
    fun transMineUserData2ItemEntity(): ItemEntity {
        val dataCenter = DataCenter.getInstance()
        val mine_data = dataCenter.getUserInfo()
        val itemEntity = DetailZanResponseBean.ItemEntity()
        val currentUserId = dataCenter.getCurrentUserId()
        // With no current user id the entry gets user_id 0. With no user info the role flags are
        // false and nick and image are null.
        itemEntity.user_id = currentUserId ?: 0
        itemEntity.user_role_daren = mine_data?.user_role_daren ?: false
        itemEntity.user_role_brand = mine_data?.user_role_brand ?: false
        itemEntity.user_nick = mine_data?.user_nick
        itemEntity.user_image = mine_data?.user_image
        return itemEntity
    }
}
