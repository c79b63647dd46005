/*
 * Sends a request to remove a member from a group, with the stored token and a form body of group
 * id, member uid and explanation.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupRemoveMemberContract

import io.reactivex.Observable

class GroupRemoveMemberModel : BaseModel(), GroupRemoveMemberContract.IModel {

    override fun requestRemoveMember(id: Int, uid: Int, explain: String): Observable<BaseBeanNoData> {
        // Calls the endpoint whose name also covers approving join requests. Only the three parts
        // "id", "uid" and "explain" are sent, and no part in the body names the action.
        return apiService.agreeJoinOrRemoveGroup(
                DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(id))
                .putRequestBodyMap("uid", createFormDataRequestBody(uid))
                .putRequestBodyMap("explain", createFormDataRequestBody(explain))
                .build())
    }
}
