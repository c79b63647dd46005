/*
 * Models an album with its owner's user info, its counters and its image list. It is Serializable,
 * as is its nested user entity, so both can go through Java serialization. Two values are derived
 * from it. One is a share descriptor built from the title, the first image, the description and
 * the owner's url. The other is a display description that falls back to a string resource when
 * the stored one is empty.
 */
package com.valtetor.toys52.bean.responsebean

import android.content.Context
import android.text.TextUtils
import com.valtetor.toys52.R
import java.io.Serializable

class AlbumResponseBean : Serializable {

    /**
     * 图集id
     */
    var collection_id: Int = 0

    /**
     * 用户id
     */
    var user_id: Int = 0

    /**
     * 图集标题
     */
    var collection_title: String? = null

    /**
     * 图集描述
     */
    var collection_description: String? = null

    /**
     * 图片列表
     */
    var images: List<String>? = null

    /**
     * 图集创建时间
     */
    var collection_created_time: Int = 0

    /**
     * 关注人数
     */
    var follower: Int = 0

    /**
     * 用户是否关注，1是关注，0是未关注
     */
    var follow: Int = 0
    /**
     * 用户信息
     */
    var user_info: UserInfoEntity? = null

    /**
     * 帖子数量
     */
    var post_counter: Int = 0

    /**
     * 合集数量
     */
    var album_counter: Int = 0

    /**
     * 对象的数量
     */
    var obj_counter: Int = 0

     class UserInfoEntity : Serializable {

        /**
         * user_id
         */
        var user_id: Int = 0

        /**
         * user_image
         */
        var user_image: String? = null

        /**
         * url
         */
        var url: String? = null

        /**
         * 用户昵称
         */
        var user_nick: String? = null

        /**
         * 用户是否关注
         */
        var follow: Boolean = false
        /**
         * 用户角色商家
         */
        var user_role_brand: Boolean = false

        /**
         * 用户角色达人
         */
        var user_role_daren: Boolean = false

        /**
         * 用户被关注
         */
        var followed: Boolean = false
    }


    /**
     * 分享信息捕获
     */
    fun genShareBean(): ShareBean {
        val shareBean = ShareBean()
        shareBean.username = collection_title ?: ""
        // 图片列表为空时不设置分享图片
        if (images?.size != 0) {
            shareBean.imgHref = images?.get(0) ?: ""
        }
        // The type is fixed at 0 here, and the album title is used for both username and title.
        shareBean.type = 0
        shareBean.title = collection_title ?: ""
        // imgNum counts all images, so a five-image list gives 5 and a null list gives 0.
        shareBean.imgNum = images?.size ?: 0
        shareBean.remark = collection_description ?: ""
        // The share target is the owner's url rather than an album url, and it is empty when
        // user_info or its url is missing.
        shareBean.targetHref = user_info?.url ?: ""
        return shareBean
    }
    /**
     * 获取 图集描述
     */
    fun getRealCollectionDescription(context :Context) :String?{
        // TextUtils.isEmpty is true for both null and "", so either case returns the default
        // resource string. A non-empty description is returned unchanged.
        if(TextUtils.isEmpty(collection_description)){
            return  context.getString(R.string.collection_desc_default)
        }
        return  collection_description
    }

}
