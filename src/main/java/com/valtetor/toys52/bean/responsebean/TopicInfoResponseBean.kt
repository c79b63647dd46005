/*
 * Holds topic details read from a response and turns them into a share payload. generateShareBean
 * copies the head image, url and name, replacing nulls with empty strings, then formats a
 * localized title from the follower count and the name.
 */
package com.valtetor.toys52.bean.responsebean

import android.content.Context

import com.valtetor.toys52.R

class TopicInfoResponseBean{
    var topic_id:Int = 0
    var topic_name:String?=null
    var album_count:Int = 0
    var post_count:Int = 0
    var activity:String?=null
    var topic_head:String?=null
    var topic_cover:String?=null
    var user_follow:Boolean = false
    var follow_count:Int = 0
    var url:String?=null

    /**
     * Call this after the fields are filled. A null context or missing resources leaves the title
     * empty rather than failing.
     */
    fun generateShareBean(context:Context?):ShareBean{
        val shareBean = ShareBean()
        shareBean.type = 0
        shareBean.imgHref = topic_head?:""
        shareBean.targetHref = url?:""
        shareBean.username = topic_name?:""
        // For follow_count 12, fansNum becomes "12", and the title format gets it before the name.
        shareBean.fansNum = "" + follow_count.toString()
        // Reuses the name after its null default is applied, so remark is never null.
        shareBean.remark = shareBean.username
        shareBean.title = context?.resources?.getString(R.string.share_content_topic,shareBean.fansNum,shareBean.username)?:""
        return shareBean
    }

    override fun toString(): String {
        return "UserInfoResponseBean{" +
                "topic_id=" + topic_id +
                ", topic_name='" + topic_name + '\''+
                ", album_count=" + album_count +
                ", post_count=" + post_count +
                ", topic_head='" + topic_head + '\''+
                ", topic_cover='" + topic_cover + '\''+
                ", user_follow=" + user_follow +
                ", follow_count=" + follow_count +
                '}'
    }
}
