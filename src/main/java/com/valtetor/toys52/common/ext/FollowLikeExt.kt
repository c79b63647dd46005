/*
 * Applies follow and like results from RxBus events to the rows an adapter holds, changing the row
 * beans in place. Only TimeLineResponseBean and ArticleDetailHeadBean rows are checked, and other
 * rows are skipped. The two top-level functions only call the adapter extensions below.
 */
package com.valtetor.toys52.common.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.bean.local.ArticleDetailHeadBean
import com.valtetor.toys52.bean.local.rxbus.RxBusFollowBean
import com.valtetor.toys52.bean.local.rxbus.RxBusLikeBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.article.view.adapter.ArticleDetailMultiAdapter

/**
 * 关注结果：列表中发帖人为 [RxBusFollowBean.userId] 的每一行改为新的关注状态并刷新
 */
fun applyFollow(adapter: BaseQuickAdapter<*, *>, bean: RxBusFollowBean) {
    adapter.updateFollowState(bean)
}

/**
 * 点赞结果：列表中对象类型和 id 与 [RxBusLikeBean.likeResBean] 相同的行改为新的点赞数和点赞状态并刷新
 */
fun applyLike(adapter: BaseQuickAdapter<*, *>, bean: RxBusLikeBean) {
    adapter.updateLikeState(bean)
}

fun BaseQuickAdapter<*, *>.updateFollowState(bean: RxBusFollowBean) {
    data.forEachIndexed { position, item ->
        val user = when (item) {
            is TimeLineResponseBean -> item.user
            is ArticleDetailHeadBean -> item.user
            else -> null
        }
        // Rows already in the new state are skipped, so a repeated event redraws nothing. Every
        // row by the same user changes, not just the first.
        if (user != null && user.user_id == bean.userId && user.follow != bean.isFollowedByMe) {
            user.follow = bean.isFollowedByMe
            refreshNotifyItemChanged(position)
        }
    }
}

fun BaseQuickAdapter<*, *>.updateLikeState(bean: RxBusLikeBean) {
    val like = bean.likeResBean
    // JudgeUtils.getIsLikedByMe turns the event's liked_by_me into the value stored on the row
    // beans.
    val liked = JudgeUtils.getIsLikedByMe(like.liked_by_me)
    data.forEachIndexed { position, item ->
        when (item) {
            is TimeLineResponseBean -> {
                val entity = item.item
                // A row matches only when obj_id and obj_type are both equal, so an equal id with
                // another type is left alone.
                if (entity != null && entity.obj_id == like.obj_id && entity.obj_type == like.obj_type) {
                    // The count is copied from the event, not incremented, so the same event
                    // applied twice gives the same result.
                    entity.like_count = like.count
                    entity.liked_by_me = liked
                    refreshNotifyItemChanged(position)
                }
            }
            is ArticleDetailHeadBean -> {
                val entity = item.item
                if (entity != null && entity.obj_id == like.obj_id && entity.obj_type == like.obj_type) {
                    entity.like_count = like.count
                    entity.isLiked_by_me = liked
                    // 详情本身被赞或取消：点赞列表那一行加入或移除当前用户
                    (this as? ArticleDetailMultiAdapter)?.setMineLiked(liked)
                }
            }
        }
    }
}
