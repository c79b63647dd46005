/*
 * Packs a feedback submission into one form-data map with three parts, content, images and
 * contact, and passes it with the current token to apiService, whose Observable carries a response
 * with no data payload.
 */
package com.valtetor.toys52.ui.tabMine.setting.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.setting.contract.UserFeedbackContract

import io.reactivex.Observable

class UserFeedbackModel : BaseModel(), UserFeedbackContract.IModel {
    override fun sendUserFeedback(
        content: String,
        images: String,
        contact: String
    ): Observable<BaseBeanNoData> {
        return apiService.sendUserFeedback(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "content",
                    RequestBodyUtils.createFormDataRequestBody(content)
                )
                .putRequestBodyMap(
                    "images",
                    RequestBodyUtils.createFormDataRequestBody(images)
                )
                .putRequestBodyMap(
                    "contact",
                    RequestBodyUtils.createFormDataRequestBody(contact)
                )
                .build()
        )
    }
}
