/*
 * Holds what one share action needs: the link, title, text and image to share, the creator and
 * community figures, and flags for which extra actions (delete, report, blacklist) to offer.
 * toString prints most of these fields but leaves out the listener, the three flags and
 * shareTopMsg. getTypeByIsUser turns membership into a numeric type code that the caller can store
 * in type.
 */
package com.valtetor.toys52.bean.responsebean

import com.umeng.socialize.UMShareListener

/**
 * 分享Bean
 */
class ShareBean {

    var communityId: Int = 0

    var umShareListener: UMShareListener? = null

    var targetHref: String = ""

    var title: String = ""

    var remark: String = ""

    var imgHref: String = ""

    var username: String = ""

    var fansNum: String = ""

    var memberNum: Int = 0

    var id: Int = 0 // 创作者uid

    var imgNum: Int = 0 // 最新图片数量

    var isShowDelete = false

    var isShowReport = false

    var isShowAddBlackList = false

    var shareTopMsg:String =""

    /**
     * Defaults to -1, which is none of the codes getTypeByIsUser returns.
     */
    var type = -1

    /**
     * communityId is printed under the label mGroupId and type under mType.
     */
    override fun toString(): String {
        return ("ShareBean{"
                + "mGroupId=" + communityId
                + ", targetHref='" + targetHref + '\''.toString()
                + ", title='" + title + '\''.toString()
                + ", remark='" + remark + '\''.toString()
                + ", imgHref='" + imgHref + '\''.toString()
                + ", username='" + username + '\''.toString()
                + ", fansNum='" + fansNum + '\''.toString()
                + ", memberNum=" + memberNum
                + ", id=" + id
                + ", imgNum=" + imgNum
                + ", mType=" + type
                + '}'.toString())
    }

    /**
     * Returns 3 for a member who is the user and 4 for a member who is not. A non-member always
     * gets 5, whatever isUser is. For example, (true, false) gives 4 and (false, true) gives 5.
     */
    fun getTypeByIsUser(isMember: Boolean, isUser: Boolean): Int {
        return if (isMember) {
            if (isUser) 3 else 4
        } else {
            5
        }
    }
}
