/*
 * Sends a request to remove an item from a group, using the stored token and a form body with four
 * fields.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailRemoveContract

import io.reactivex.Observable

class GroupDetailRemoveModel : BaseModel(), GroupDetailRemoveContract.IModel {
    override fun requestRemoveCommunityDetail(id: Int, detailId: Int,
                                              type: Int, explain: String):
            Observable<BaseBeanNoData> {
        // The parts are "id" for the group, "detail_id" and "type" for the item, and "explain" for
        // the reason. The type value here is the presenter's detailType under a new name.
        return apiService.removeCommunityDetail(
                DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(id))
                .putRequestBodyMap("detail_id", createFormDataRequestBody(detailId))
                .putRequestBodyMap("type", createFormDataRequestBody(type))
                .putRequestBodyMap("explain", createFormDataRequestBody(explain))
                .build())
    }
}
