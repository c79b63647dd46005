/*
 * Log-off model: it sends the request through the apiService inherited from BaseModel, passing
 * only the token held by DataCenter. It returns the Observable for the presenter to compose and
 * subscribe.
 */
package com.valtetor.toys52.ui.logoff.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.logoff.contract.LogOffContract

import io.reactivex.Observable

class LogOffModel : BaseModel(), LogOffContract.IModel {
    /**
     * The account is the one the current token belongs to; nothing else is sent.
     */
    override fun logOffAccount(): Observable<BaseBeanNoData> {
        return apiService.logOffAccount(DataCenter.getInstance().getToken())
    }
}
