/*
 * Turns a new profile summary into a request to apiService: the text is wrapped as one form-data
 * part keyed summary and sent along with the current token from DataCenter.
 */
package com.valtetor.toys52.ui.tabMine.setting.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UserSummaryResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.setting.contract.EditUserIntroductionContract

import io.reactivex.Observable

class EditUserIntroductionModel : BaseModel(), EditUserIntroductionContract.IModel {
    override fun editUserIntroduction(summary: String): Observable<BaseBean<UserSummaryResponseBean>> {
        return apiService.editUserIntroduction(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "summary",
                    RequestBodyUtils.createFormDataRequestBody(summary)
                ).build()
        )
    }
}
