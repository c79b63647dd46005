/*
 * Builds the two verification requests, neither of which sends the DataCenter token. Sending a
 * code posts form-data parts, and fetching the image code passes a fixed first argument and the
 * mobile number.
 */
package com.valtetor.toys52.ui.common.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.ImgVertifyCodeModel
import com.valtetor.toys52.bean.responsebean.SendVertifyCodeResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.common.contract.VertifyCodeContract
import io.reactivex.Observable

class VertifyCodeModel : BaseModel(), VertifyCodeContract.IModel {
    /**
     * telNo goes out as the mobile part and the typed image code as verify_code. These part names
     * are the only link to what the endpoint reads.
     */
    override fun requestSendVertifyCode(telNo: String, imgVertifyCode: String): Observable<BaseBean<SendVertifyCodeResponseBean>> {
        return apiService.sendVertifyCode(RequestBodyUtils()
                .putRequestBodyMap("mobile", RequestBodyUtils.createFormDataRequestBody(telNo))
                .putRequestBodyMap("verify_code", RequestBodyUtils.createFormDataRequestBody(imgVertifyCode))
                .build())
    }

    override fun requestImgVertifyCode(mobile: String): Observable<ImgVertifyCodeModel> {
        /**
         * 此处第一个参数写死为“1”
         */
        return apiService.getImgVerifyCode("1", mobile)
    }
}
