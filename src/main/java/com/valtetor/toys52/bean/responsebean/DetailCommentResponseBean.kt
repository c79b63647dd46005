/*
 * Holds one comment in an article detail list. It is Serializable and always reports the same item
 * type, so a multi-type list adapter can pick its layout. getObjTypeSpanStr puts an article or
 * picture label in front of commented_content and passes the joined text to
 * TextCommonUtils.getEmojiText.
 */
package com.valtetor.toys52.bean.responsebean

import android.content.Context
import android.text.Spannable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TextCommonUtils
import java.io.Serializable

class DetailCommentResponseBean : Serializable, MultiItemEntity {
    var comment_id: Int = 0
    var object_type: Int = 0//1 是图文 2是图集
    var object_id: Int = 0
    var obj_thumb: String? = null//针对回复的类型，给出对应obj id 的缩略图

    var comment_content: String? = null
    var commented_content: String? = null//针对回复的类容备注

    var user_id: Int = 0
    var user_nick: String? = null
    var user_role_brand: Boolean = false
    var user_role_daren: Boolean = false

    var commented_user_id: Int = 0
    var commented_user_nick: String? = null

    var user_image: String? = null
    var comment_created_time: Int = 0
    var parent_id: Int = 0

    var isLastEle: Boolean = false//是否为最后一个元素

    override fun getItemType(): Int {
        return Constants.MultiItemType.ARTICLE_DETAIL_COMMENT
    }

    /**
     * 获取文章类型的评论（图文/图集）spanString
     */
    fun getObjTypeSpanStr(context: Context): Spannable? {
        val objTypeStr: String
        // Only object_type 1 gets the article label; 2 and any other value, including the default
        // 0, get the picture label.
        if (object_type == 1) {
            objTypeStr = context.getString(R.string.article_type)
        } else {
            objTypeStr = context.getString(R.string.picture_type)
        }
        return TextCommonUtils.getEmojiText(context, objTypeStr + commented_content)
    }

    companion object {
        private val serialVersionUID = -4060210544600464481L
    }
}
