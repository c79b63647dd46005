/*
 * Renders an article detail screen as a single list of mixed rows: head, images, web body, like
 * list, comment label, comments, recommendation label and timeline items. init maps each item type
 * to a layout and onCreateDefViewHolder maps it to a custom holder; convert then registers child
 * click ids and calls the holder's bind method when both the item class and the holder class
 * match. Two pieces of state feed binding: articleDetailType, which is passed to image rows, and
 * mineLiked, which is passed to the like row. The like row's data position is kept in zanPosition
 * so that setMineLiked can refresh just that row.
 */
package com.valtetor.toys52.ui.article.view.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ArticleDetailCommentLabelBean
import com.valtetor.toys52.bean.local.ArticleDetailHeadBean
import com.valtetor.toys52.bean.local.ArticleDetailImgsBean
import com.valtetor.toys52.bean.local.ArticleDetailWebBean
import com.valtetor.toys52.bean.local.enumtype.ArticleDetailType
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_COMMENT
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_COMMENT_LABEL
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_HEAD_IMGS
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_HEAD_TOP
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_HEAD_WEB
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_RECOMMEND_LABEL
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_TIMELINE
import com.valtetor.toys52.common.utils.Constants.MultiItemType.ARTICLE_DETAIL_ZAN
import com.valtetor.toys52.ui.article.view.holder.ArticleDetailCommentLabelHolder
import com.valtetor.toys52.ui.article.view.holder.ArticleDetailHeadTopHolder
import com.valtetor.toys52.ui.article.view.holder.ArticleDetailImgsHolder
import com.valtetor.toys52.ui.article.view.holder.ArticleDetailWebHolder
import com.valtetor.toys52.ui.article.view.holder.ArticleDetailZanHolder
import com.valtetor.toys52.ui.article.view.holder.DetailCommentHolder
import com.valtetor.toys52.ui.article.view.holder.RelationRecommendHolder
import com.valtetor.toys52.ui.common.view.holder.ImageTextHolder

/**
 * Passing null starts the adapter with an empty list; rows are supplied later through the base
 * adapter's data methods.
 */
class ArticleDetailMultiAdapter : BaseMultiItemQuickAdapter<MultiItemEntity,
        BaseViewHolder>(null) {

    /**
     * Data index of the like row, without the header offset; it stays -1 until a like row has been
     * bound in convert.
     */
    private var zanPosition = -1


    private var articleDetailType: ArticleDetailType? = null
    fun getArticleDetailType(): ArticleDetailType? {
        return articleDetailType
    }

    /**
     * 设置我是否点赞
     */
    fun setMineLiked(mineLiked: Boolean) {
        // Only the like row is refreshed, so the new value reaches ArticleDetailZanHolder when
        // that row rebinds.
        this.mineLiked = mineLiked
        refreshNotifyItemChanged(zanPosition)
    }

    /**
     * Null until setMineLiked is called; it is handed unchanged to bindZanList.
     */
    private var mineLiked: Boolean? = null

    /**
     * Each type id must map to the same layout here as in onCreateDefViewHolder; keep the two in
     * step when adding a type.
     */
    init {
        addItemType(ARTICLE_DETAIL_HEAD_TOP, R.layout.item_article_detail_head_top)
        addItemType(ARTICLE_DETAIL_HEAD_IMGS, R.layout.item_article_detail_imgs)
        addItemType(ARTICLE_DETAIL_HEAD_WEB, R.layout.item_article_detail_web)
        addItemType(ARTICLE_DETAIL_ZAN, R.layout.item_article_detail_zan)
        addItemType(ARTICLE_DETAIL_COMMENT_LABEL, R.layout.item_article_detail_comment_label)
        addItemType(ARTICLE_DETAIL_COMMENT, R.layout.item_comment)
        addItemType(ARTICLE_DETAIL_RECOMMEND_LABEL, R.layout.item_relation_recommend)
        addItemType(ARTICLE_DETAIL_TIMELINE, R.layout.item_img_txt)
    }

    /**
     * Any viewType not listed falls back to an ImageTextHolder with the image-text layout, so an
     * unknown type is drawn like a timeline row.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when {
            viewType == ARTICLE_DETAIL_HEAD_TOP -> {
                return ArticleDetailHeadTopHolder(
                    getItemView(R.layout.item_article_detail_head_top, parent)
                )
            }
            viewType == ARTICLE_DETAIL_HEAD_IMGS -> {
                return ArticleDetailImgsHolder(
                    getItemView(
                        R.layout.item_article_detail_imgs, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_HEAD_WEB -> {
                return ArticleDetailWebHolder(
                    getItemView(
                        R.layout.item_article_detail_web, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_ZAN -> {
                return ArticleDetailZanHolder(
                    getItemView(
                        R.layout.item_article_detail_zan, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_COMMENT_LABEL -> {
                return ArticleDetailCommentLabelHolder(
                    getItemView(
                        R.layout.item_article_detail_comment_label, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_COMMENT -> {
                return DetailCommentHolder(
                    getItemView(
                        R.layout.item_comment, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_RECOMMEND_LABEL -> {
                return RelationRecommendHolder(
                    getItemView(
                        R.layout.item_relation_recommend, parent
                    )
                )
            }
            viewType == ARTICLE_DETAIL_TIMELINE -> {
                return ImageTextHolder(
                    getItemView(
                        R.layout.item_img_txt, parent
                    )
                )
            }
            else -> return ImageTextHolder(
                getItemView(
                    R.layout.item_img_txt, parent
                )
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        // The same child ids are registered on every row whatever its type, so the child-click
        // listener must tell rows apart by view id and position.
        holder.addOnClickListener(R.id.civ_avatar)
            .addOnClickListener(R.id.ll_brand_daren)
            .addOnClickListener(R.id.tv_user_nick)
            .addOnClickListener(R.id.btn_follow)
            .addOnClickListener(R.id.iv_like_list_right_arrow)
            .addOnClickListener(R.id.zan_count)
            .addOnClickListener(R.id.ll_zan_list)
            .addOnClickListener(R.id.ll_text_webview)
            .addOnClickListener(R.id.iv_img_txt_first_view)
            .addOnClickListener(R.id.iv_img_txt_second_view)
            .addOnClickListener(R.id.iv_img_txt_third_view)
            .addOnClickListener(R.id.ll_comment)
        val itemViewType = item?.itemType
        // A null item gives a null type and enters this branch, but the is checks then fail, so
        // nothing is bound.
        if (itemViewType == null || itemViewType == ARTICLE_DETAIL_HEAD_TOP) {
            if (item is ArticleDetailHeadBean && holder is ArticleDetailHeadTopHolder) {
                holder.bindHeadTop(mContext, item)
            }
        } else if (itemViewType == ARTICLE_DETAIL_HEAD_IMGS) {
            if (item is ArticleDetailImgsBean && holder is ArticleDetailImgsHolder) {
                holder.bindImgs(mContext, item, this.articleDetailType)
            }
        } else if (itemViewType == ARTICLE_DETAIL_HEAD_WEB) {
            if (item is ArticleDetailWebBean && holder is ArticleDetailWebHolder) {
                holder.bindWeb(mContext, item)
            }
        } else if (itemViewType == ARTICLE_DETAIL_ZAN) {
            if (item is DetailZanResponseBean && holder is ArticleDetailZanHolder) {
                holder.bindZanList(mContext, item, mineLiked)
                // layoutPosition counts header views, so subtracting headerLayoutCount gives the
                // data index, and refreshNotifyItemChanged adds the header count back; with one
                // header and the like row at layout position 3, zanPosition becomes 2.
                zanPosition = holder.layoutPosition - headerLayoutCount
            }
        } else if (itemViewType == ARTICLE_DETAIL_COMMENT_LABEL) {
            if (item is ArticleDetailCommentLabelBean && holder is ArticleDetailCommentLabelHolder) {
                holder.bindCommentLabel(mContext, item)
            }
        } else if (itemViewType == ARTICLE_DETAIL_COMMENT) {
            if (item is DetailCommentResponseBean && holder is DetailCommentHolder) {
                // isLastEle comes from the item itself, so whatever builds the list must flag the
                // final comment.
                holder.bindComment(item.isLastEle, item)
            }
        }
        else if (itemViewType == ARTICLE_DETAIL_TIMELINE) {
            // Timeline rows bind only ArticleTimeLineResponseBean items, handed to bindData as
            // TimeLineResponseBean; ARTICLE_DETAIL_RECOMMEND_LABEL has no branch, so its rows get
            // only the click ids above.
            if (item is ArticleTimeLineResponseBean && holder is ImageTextHolder) {
                holder.bindData(mContext, item as TimeLineResponseBean)
            }
        }

    }

    /**
     * Does not refresh any rows; only image rows bound afterwards see the new value.
     */
    fun setArticleDetailType(articleDetailType: ArticleDetailType?) {
        this.articleDetailType = articleDetailType
    }


}
