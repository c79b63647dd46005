/*
 * Header data for a user, built from nullable constructor values; nick, image and brandRes stay
 * nullable, while the numeric fields get defaults in init.
 */
package com.valtetor.toys52.bean.local

/**
 * 头部
 */
class UserHeaderBean(
    user_nick: String?,
    gold: Int?,
    user_image: String?,
    brandRes: Int?,
    exp_percent: Int?,
    lv_exp: Int?,
    up_need_exp: Int?,
    lv: Int?
) {

    /** 用户昵称  */
    var user_nick: String? = user_nick
    /** 金币数  */
    var gold: Int = 0
    /** 用户头像  */
    var user_image: String? = user_image
    /**
     * 品牌相关资源
     */
    var brandRes: Int? = brandRes
    /** 当前等级经验  */
    var exp_percent: Int = 0
    /** 现有经验  */
    var lv_exp: Int = 0
    /** 升级 还需要经验  */
    var up_need_exp: Int = 1
    /** 用户等级  */
    var lv: Int = 0


    /**
     * Runs after the field initializers, so these assignments replace their defaults; null gives
     * 0, except up_need_exp, which gives 1.
     */
    init {
        this.exp_percent = if (exp_percent == null) 0 else exp_percent
        this.lv_exp = if (lv_exp == null) 0 else lv_exp
        this.up_need_exp = if (up_need_exp == null) 1 else up_need_exp
        this.lv = if (lv == null) 0 else lv
        this.gold = if (gold == null) 0 else gold
    }

    /**
     * Reads the current values on each call; for example, lv_exp 40 and up_need_exp 100 give
     * "40/100".
     */
    val expTotalStr: String
        get() = "$lv_exp/$up_need_exp"
}
