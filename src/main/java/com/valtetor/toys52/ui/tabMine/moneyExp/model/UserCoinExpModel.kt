/*
 * Supplies credit pages for the contract by passing the paging arguments to the shared API service
 * and adding the current session token.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.CreditResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.moneyExp.contract.UserCoinExpContract
import io.reactivex.Observable

class UserCoinExpModel : BaseModel(), UserCoinExpContract.IModel {

    override fun getCreditList(
        uid: Int,
        type: Int,
        offset: Int,
        limit: Int
    ): Observable<BaseBean<CreditResponseBean>> {
        // The token is read at call time, so each request carries whatever token DataCenter holds
        // at that moment.
        return apiService.getCreditList(
            uid,
            DataCenter.getInstance().getToken(),
            type, offset, limit
        )
    }
}
