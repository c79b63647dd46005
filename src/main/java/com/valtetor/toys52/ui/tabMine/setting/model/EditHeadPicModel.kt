/*
 * Turns a new avatar URL into a request to apiService: the URL is wrapped as a single form-data
 * part keyed image_url and sent with the current login token.
 */
package com.valtetor.toys52.ui.tabMine.setting.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.EditUserHeadPicResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.setting.contract.EditHeadPicContract

import io.reactivex.Observable

class EditHeadPicModel : BaseModel(), EditHeadPicContract.IModel {
    override fun updateUserImage(imageUrl: String): Observable<BaseBean<EditUserHeadPicResponseBean>> {
        return apiService.updateUserImage(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "image_url",
                    RequestBodyUtils.createFormDataRequestBody(imageUrl)
                ).build()
        )
    }
}
