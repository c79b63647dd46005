/*
 * Sends a mobile number and verify code as two form-data parts, keyed mobile and verify_code, plus
 * the current token, through apiService.verifiedUserInfo, and returns that Observable without
 * subscribing.
 */
package com.valtetor.toys52.ui.tabMine.setting.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.setting.contract.UserVertifyContract

import io.reactivex.Observable

class UserVertifyModel : BaseModel(), UserVertifyContract.IModel {
    override fun verifyUserInfo(
        mobile: String,
        verify_code: String
    ): Observable<BaseBean<SendVertifyCodeResponseBean>> {
        return apiService.verifiedUserInfo(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "mobile",
                    RequestBodyUtils.createFormDataRequestBody(mobile)
                )
                .putRequestBodyMap(
                    "verify_code",
                    RequestBodyUtils.createFormDataRequestBody(verify_code)
                ).build()
        )
    }
}
