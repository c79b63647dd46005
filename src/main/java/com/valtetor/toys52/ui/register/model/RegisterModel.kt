/*
 * Builds the two registration-screen requests on the base model's apiService. Sign-up sends phone,
 * password and verification code as form-data parts. The user-info call passes the token stored in
 * DataCenter.
 */
package com.valtetor.toys52.ui.register.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.RegisterResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.register.contract.RegisterContract
import io.reactivex.Observable

class RegisterModel : BaseModel(), RegisterContract.IModel {

    override fun requestMineInfo(): Observable<BaseBean<UserInfoResponseBean>> {
        // The token is read when this is called, so it must already have been stored, as
        // RegisterPresenter.register does on success.
        return apiService.requestMineInfo(
            DataCenter.getInstance().getToken()
        )
    }

    override fun userRegister(
        telNo: String,
        userPwd: String,
        verifyCode: String
    ): Observable<BaseBean<RegisterResponseBean>> {

        // Each value is wrapped with createFormDataRequestBody and put into the map under the key
        // the endpoint receives: uid, upw or verify_code.
        return apiService.userRegister(
            RequestBodyUtils()
                .putRequestBodyMap("uid", createFormDataRequestBody(telNo))
                .putRequestBodyMap("upw", createFormDataRequestBody(userPwd))
                .putRequestBodyMap("verify_code", createFormDataRequestBody(verifyCode))
                .build()
        )

    }
}
