package com.valtetor.toys52.bean.local

import com.valtetor.toys52.bean.local.enumtype.MineItemPosType

/**
 * @Title: 我的中部构成的Item实体类:
 */
class MineItemBean (
        var mText: String?,
        var mType: MineItemPosType?,
        // 可有可无
        var mLeftIconId: Int?)
