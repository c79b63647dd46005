/*
 * Builds a report request as form-data fields and sends it with the stored user token.
 */
package com.valtetor.toys52.ui.report.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.report.contract.ReportContract

import io.reactivex.Observable

class ReportModel : BaseModel(), ReportContract.IModel {
    /**
     * obj_type is the detail type the caller passed (6 for a user); "content" is always sent, even
     * when empty.
     */
    override fun report(objId: Int, objType: Int, reason: String, content: String): Observable<BaseBeanNoData> {
        // Each argument goes as its own form-data part named obj_id, obj_type, reason and content.
        // The token is read from DataCenter at call time, not taken from the caller.
        return apiService.reportContent(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap("obj_id", RequestBodyUtils.createFormDataRequestBody(objId))
                .putRequestBodyMap("obj_type", RequestBodyUtils.createFormDataRequestBody(objType))
                .putRequestBodyMap("reason", RequestBodyUtils.createFormDataRequestBody(reason))
                .putRequestBodyMap("content", RequestBodyUtils.createFormDataRequestBody(content))
                .build()
        )
    }
}
