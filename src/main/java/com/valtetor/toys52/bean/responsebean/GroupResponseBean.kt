/*
 * Holds the three community lists from the server and merges them for display. Both accessors
 * build a fresh ArrayList on each call, skip null lists and put own entries before join entries.
 */
package com.valtetor.toys52.bean.responsebean

import com.valtetor.toys52.bean.local.enumtype.GroupType

import java.util.ArrayList

/**
 * @desciption 社群-接口返回数据
 */
class GroupResponseBean {
    var recommend: MutableList<CommunityEntity>? = null
    var join: MutableList<CommunityEntity>? = null
    var own: MutableList<CommunityEntity>? = null


    /**
     * 获取所有我的社群（创建、我加入）
     */
    val allOwnJoinDataList: ArrayList<CommunityEntity>?
        get() {
            val retList = ArrayList<CommunityEntity>()
            if (own != null) {
                retList.addAll(own!!)
            }
            if (join != null) {
                retList.addAll(join!!)
            }
            return retList
        }

    /**
     * 根据type类型返回列表数据
     */
    fun getRealAllDataList(groupType: GroupType): ArrayList<CommunityEntity>? {
        val retList = ArrayList<CommunityEntity>()
        // TYPE_ALL yields only recommend; any type other than TYPE_ALL or TYPE_MINE returns an
        // empty list, never null.
        if (groupType == GroupType.TYPE_ALL) {
            //全部
            if (recommend != null) {
                retList.addAll(recommend!!)
            }
        } else if (groupType == GroupType.TYPE_MINE) {
            //我加入的(包括创建的)
            if (own != null) {
                retList.addAll(own!!)
            }
            if (join != null) {
                retList.addAll(join!!)
            }
        }
        return retList

    }
}
