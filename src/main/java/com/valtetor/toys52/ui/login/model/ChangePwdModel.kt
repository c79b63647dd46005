/*
 * Sends a password change to the server. The three arguments are each wrapped as a form-data part,
 * and the API call's Observable is returned unsubscribed so the presenter can drive it.
 */
package com.valtetor.toys52.ui.login.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.ChangePwdResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.login.contract.ChangePwdContract
import io.reactivex.Observable

class ChangePwdModel : BaseModel(), ChangePwdContract.IModel {
    override fun changePwd(userId: String, userPwd: String, verifyCode: String): Observable<BaseBean<ChangePwdResponseBean>> {
        // The builder gathers the parts into one map through build(). The form keys uid, upw and
        // verify_code differ from the parameter names, so keep them in step with the server, not
        // with this signature.
        return apiService.changePwd(RequestBodyUtils()
                .putRequestBodyMap("uid", RequestBodyUtils.createFormDataRequestBody(userId))
                .putRequestBodyMap("upw", RequestBodyUtils.createFormDataRequestBody(userPwd))
                .putRequestBodyMap("verify_code", RequestBodyUtils.createFormDataRequestBody(verifyCode))
                .build())
    }
}
