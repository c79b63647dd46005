/*
 * Holds a user's profile and counters from a response, with nested level and certification beans.
 * Its helpers derive the real QR code target, build a share payload and report verification. Each
 * helper reads only fields already set, so call them after the bean is populated.
 */
package com.valtetor.toys52.bean.responsebean

import android.app.Activity

import com.valtetor.toys52.R

class UserInfoResponseBean {

    var user_id: Int = 0
    var user_nick: String? = null
    var user_image: String? = null
    var user_summary: String? = null
    var qrcode:String?=null
    var homepage_bg:String?=null

    var followers: Int = 0
    var following: Int = 0
    var post: Int = 0
    var like: Int = 0
    var collection: Int = 0
    var quanzi: Int = 0
    var album: Int = 0
    var ticket: Int = 0
    var gold: Int = 0
    var user_role_brand: Boolean = false
    var user_role_daren: Boolean = false
    var create_quanzi: Int = 0

    var url: String? = null
    var following_me: Boolean = false
    var followed_by_me: Boolean = false

    var level:LevelBean?=null

    var certified:CertifiedBean?=null

    /**
     * Returns the text after the first "&url=" marker, skipping its 5 characters, so
     * "x?a=1&url=abc" gives "abc". With no marker the result is null, and a null qrcode also ends
     * in null.
     */
    fun getRealQrCodeUrl():String? {
        return if(qrcode?.indexOf("&url=") != -1){
            qrcode?.substring(qrcode!!.indexOf("&url=")+5)
        }else{
            null
        }
    }
    /**
     * A null image, url or nick becomes an empty string. The title formats the nick, and the
     * remark formats the album count.
     */
    fun getShareBean(activity: Activity):ShareBean{
        val bean = ShareBean()
        bean.imgHref = user_image ?: ""
        bean.targetHref = url ?: ""
        bean.username = user_nick?: ""
        bean.title = activity.resources.getString(R.string.share_content_title,bean.username)
        bean.remark = activity.resources.getString(R.string.share_some_img,album)
        bean.type = 0
        return bean
    }
    /**
     * 是否通过认证
     *
     * @return true 通过
     */
    fun isVerified():Boolean{
        // Both the presence of certified and its isCertified flag are checked.
        return certified?.isCertified == true
    }

    class LevelBean{
        var lv:Int = 0
        var lv_exp:Int = 0
        var lv_max_exp:Int = 0
        var exp_percent:Int = 0
        var current_exp:Int = 0
        var up_need_exp:Int = 0
        var need_exp:Int = 0
    }

    class CertifiedBean{
        var certifiy_info:CertifiyInfoBean?=null
        var isCertified:Boolean = false
        class CertifiyInfoBean{
            var info:String?=null
            var type:String?=null
        }
    }

}
