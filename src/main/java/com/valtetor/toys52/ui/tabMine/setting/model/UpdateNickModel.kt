/*
 * Turns a new nickname into a request to apiService, sending it as a single form-data part under
 * the key nick together with the token held by DataCenter.
 */
package com.valtetor.toys52.ui.tabMine.setting.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UpdateUserNickResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.setting.contract.UpdateNickContract

import io.reactivex.Observable

class UpdateNickModel : BaseModel(), UpdateNickContract.IModel {
    override fun updateUserNick(nick: String): Observable<BaseBean<UpdateUserNickResponseBean>> {
        return apiService.updateUserNick(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "nick",
                    RequestBodyUtils.createFormDataRequestBody(nick)
                ).build()
        )
    }
}
