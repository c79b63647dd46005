/*
 * Fetches one page of a group's members. It passes the group id, offset, limit and stored token
 * straight to apiService, with no body building and no caching.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.MemberListContract

import io.reactivex.Observable

class GroupMemberModel : BaseModel(), MemberListContract.IModel {

    override fun requestMemberList(id: Int, offset: Int, limit: Int):
            Observable<BaseBean<CommunityMemberBean>> {
        return apiService.requestMemberList(
                id, offset, limit, DataCenter.getInstance().getToken()
        )
    }
}
