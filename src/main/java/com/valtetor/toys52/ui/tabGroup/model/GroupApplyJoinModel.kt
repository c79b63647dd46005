/*
 * Sends a request to join a group through the shared apiService, passing the stored token and a
 * form body.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupApplyJoinContract

import io.reactivex.Observable

class GroupApplyJoinModel : BaseModel(), GroupApplyJoinContract.IModel {
    override fun requestApplyJoinGroup(id: Int, explain: String): Observable<BaseBeanNoData> {
        // The form body holds the group id under "id" and the applicant's text under
        // "apply_explain". GroupDetailModel uses this same endpoint with an empty explanation.
        return apiService.applyOrQuitGroup(
                DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(id))
                .putRequestBodyMap("apply_explain", createFormDataRequestBody(explain))
                .build())
    }
}
