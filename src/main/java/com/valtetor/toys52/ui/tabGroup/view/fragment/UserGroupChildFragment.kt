/*
 * Lists a user's groups by userGroupType rather than GroupType, reusing the parent's loading and
 * click handling.
 */
package com.valtetor.toys52.ui.tabGroup.view.fragment

import com.valtetor.toys52.bean.local.enumtype.UserGroupType
import com.valtetor.toys52.bean.responsebean.GroupResponseBean

class UserGroupChildFragment : TabGroupChildFragment() {
    private var userGroupType: UserGroupType? = null

    fun setUserGroupType(userGroupType: UserGroupType) = apply {
        this.userGroupType = userGroupType
    }

    override fun showGroupList(groupResponseBean: GroupResponseBean) {
        // An unset userGroupType leaves the list unchanged; each type takes its own field of the
        // response.
        if (userGroupType == UserGroupType.TYPE_CREATED_BY_ME) {
            setData(groupResponseBean.own)
        }
        if (userGroupType == UserGroupType.TYPE_JOINED_BY_ME) {
            setData(groupResponseBean.join)
        }
    }
}
