/*
 * Combines the separately fetched parts of an article detail (head, likes, comments, timeline)
 * into one ordered list of typed rows for a multi-type adapter, and builds the share data.
 * trans2MultiEntityList fixes the row order: head, images, web block with tags, likes, comment
 * label, comments, recommend label, timeline. genShareBean chooses the share type from the current
 * user, the author and the group owner, then fills text and image fields from the head item.
 */
package com.valtetor.toys52.bean.local

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.DetailObjType
import com.valtetor.toys52.bean.local.enumtype.ShareType
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.bean.responsebean.ShareBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter

class ArticleDetailAllResultBean(
    var detailHeadResponseBean: ArticleDetailHeadResponseBean? = null,
    var detailZanResponseBean: DetailZanResponseBean? = null,
    var detailCommentModel: List<DetailCommentResponseBean>? = null,
    var timeLineResponseBean: List<ArticleTimeLineResponseBean>? = null
) {

    /**
     * 动态详情数据 转化为需要显示所有动态界面数据
     */
    fun trans2MultiEntityList(): ArrayList<MultiItemEntity> {
        var multiEntityList = arrayListOf<MultiItemEntity>()
        // The head, image and web rows are added only when the head response is present.
        detailHeadResponseBean?.run {
            //头部
            multiEntityList.add(ArticleDetailHeadBean(item, user))
            //图文部分
            item?.images?.let {
                // One image row per URL, in response order. A null image list adds nothing.
                multiEntityList.addAll(
                    it.map { ArticleDetailImgsBean(img = it) }
                )
            }
            //webview和标签
            var flowTagList = arrayListOf<FlowTagBean>()
            //添加话题标签
            item?.quanzi?.let {
                // The community tag comes first, then the topic tag, and each is left out when
                // absent. The tag list can be empty but is never null.
                flowTagList.add(FlowTagBean(Constants.STATUS.COMMUNITY, it.id, it.name))
            }

            item?.topic?.let {
                flowTagList.add(FlowTagBean(Constants.STATUS.TOPIC, it.id, it.name))
            }
            // The web row is added even when content, shop and tags are all missing. Because the
            // tag list passed here is non-null, getItemViewVisibility returns VISIBLE for rows
            // built here.
            multiEntityList.add(
                ArticleDetailWebBean(
                    user?.user_id,
                    item?.content,
                    shop, flowTagList
                )
            )
        }
        //点赞部分
        detailZanResponseBean?.let {
            // The like response is itself a list row and goes in unchanged.
            multiEntityList.add(it)
        }
        //评论部分

        detailCommentModel.let {
            // The comment label is always added. For example, 3 comments give commentNum 3, and a
            // null list gives 0 with isCommentEmpty true.
            multiEntityList.add(
                ArticleDetailCommentLabelBean(commentNum = it?.size ?: 0)
            )
            it?.let {
                if (it.isNotEmpty()) {
                    // The flag is set on the caller's last comment object itself, not on a copy.
                    it[it.size - 1].isLastEle = true
                }
                multiEntityList.addAll(it)
            }
        }
        //推荐部分
        multiEntityList.add(AriticleDetailRecommendBean())
        //加载更多
        timeLineResponseBean?.let {
            multiEntityList.addAll(it)
        }

        return multiEntityList
    }


    /**
     * 产生分享逻辑
     */
    fun genShareBean(context: Context,groupId:Int,ownerId:Int?,detailType:Int?): ShareBean {
        return ShareBean().also {
            val user: TimeLineResponseBean.UserEntity? = detailHeadResponseBean?.user
            val item: ArticleDetailHeadResponseBean.ItemEntity? = detailHeadResponseBean?.item
            val dUserId = user?.user_id
            // 当前登录用户ID
            val currentUserId = DataCenter.getInstance().getCurrentUserId()

            // 读取当前用户信息，结果未使用
            DataCenter.getInstance().getUserInfo()

            /**
             * 群组内：
             *  删除并移除：自己发的动态，且自己是群组所有者
             *  移除：别人的动态，且自己是群组所有者
             *  删除：自己发的动态，且自己不是群组所有者
             */
            val defaultType = ShareType.TYPE_ONE.type

            // With groupId 0 the type is 2 for the author and TYPE_ONE for anyone else. Inside a
            // group, the four branches cover every owner/author combination. For example,
            // currentUserId 5, ownerId 5 and dUserId 7 give TYPE_REMOVE.
            if(groupId==0){
                it.type = if (currentUserId == dUserId) 2 else defaultType
            }else if (groupId!=0&&currentUserId == ownerId && currentUserId == dUserId) {
                it.type = ShareType.TYPE_DELETE_REMOVE.type
            } else if (groupId!=0&&currentUserId == ownerId && currentUserId != dUserId) {
                it.type = ShareType.TYPE_REMOVE.type
            } else if (groupId!=0&&currentUserId != ownerId && currentUserId == dUserId) {
                it.type = ShareType.TYPE_DELETE.type
            } else if (groupId!=0&&currentUserId != ownerId && currentUserId != dUserId) {
                it.type = 0
            }
            // With a head item, the image is the first picture if there is one. The title and
            // remark use the article title and description only when detailType is ARTICLE; a null
            // or other detailType gives the content and the R.string.by text with the nickname.
            if (item != null) {
                if ((item.images?.size ?: 0) > 0) {
                    it.imgHref = item.images?.get(0) ?: ""
                }
                it.targetHref = item.url?:""
                it.title = if (detailType!=null&&detailType == DetailObjType.ARTICLE.type) {
                    item.title?:""
                } else {
                    item.content?:""
                }
                it.remark =
                    if (detailType!=null&&detailType == DetailObjType.ARTICLE.type) item.post_description?:"" else context.getString(R.string.by, (user?.user_nick?:""))
            } else {
                // Without a head item, only the author avatar is used, and the title, target link
                // and remark keep their ShareBean defaults.
                it.imgHref = user?.user_image?:""
            }

            // Always set, as an empty string when there is no nickname.
            it.username = user?.user_nick?:""


        }
    }

}
