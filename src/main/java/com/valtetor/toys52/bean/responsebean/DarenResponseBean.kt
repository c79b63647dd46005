/*
 * Holds a daren page: the profile in UserEntity and posts in UserDataEntity, plus a mapping from a
 * clicked image view id to an image index. user_follow is a string flag read through isUserFollow
 * and written through setBFollow.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.TLog

class DarenResponseBean {
    var user: UserEntity? = null
    var data: List<UserDataEntity>? = null

    class UserEntity {
        var user_nick: String? = null
        var user_summary: String? = null
        var user_image: String? = null
        var customer_id: Int = 0
        /***
         * 用户是否是达人
         */
        var user_role_daren: Boolean = false
        /**
         * 用户是否是品牌
         */
        var user_role_brand: Boolean = false
        /**
         * 用户是否关注过
         */
        var user_follow: String? = null

        /**
         * True only when user_follow is exactly "1"; null, "0" or any other text gives false. Each
         * read also writes a log line.
         */
        val isUserFollow: Boolean
            get() {
                TLog.e("DarenModel", "follow : $user_follow --- ")
                return "1" == user_follow
            }

        /**
         * Stores "1" or "0", so a later isUserFollow read returns the same boolean.
         */
        fun setBFollow(follow: Boolean) {
            user_follow = if (follow) "1" else "0"
        }

    }

    class UserDataEntity {
        var obj_id: Int = 0//id:图集/文章的ID，obj_type:== 1  文章id ,obj_type :==2 图集id
        var obj_type: Int = 0//1 文章  2 图集
        /**
         * 里面为图集就是 单/多张图，里面为文章就是纯文本[""]
         */
        var images: String? = null//图片/文字的url

        override fun toString(): String {
            return "UserDataEntity{" +
                    "obj_id=" + obj_id +
                    ", obj_type=" + obj_type +
                    ", images='" + images + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * 获取点击图片View的图片位置
     */
    fun getInnerImgPositionByIvId(imageViewId: Int): Int {
        // The second image view gives 1 and the third gives 2; every other id, including the first
        // view's, gives 0.
        var imgPosition = 0
        when (imageViewId) {
            R.id.iv_img_txt_second_view -> imgPosition = 1
            R.id.iv_img_txt_third_view -> imgPosition = 2
        }
        return imgPosition
    }
}
