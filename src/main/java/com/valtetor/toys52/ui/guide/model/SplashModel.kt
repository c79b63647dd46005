/*
 * Model for the splash screen's cross list. Offset and limit pass unchanged to the inherited
 * apiService, and the presenter subscribes to the Observable that comes back.
 */
package com.valtetor.toys52.ui.guide.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.SplashCrossResponseBean
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.guide.contract.SplashContract

import io.reactivex.Observable

class SplashModel : BaseModel(), SplashContract.IModel {

    override fun requestCrossList(offset: Int, limit: Int): Observable<BaseBeanList<SplashCrossResponseBean>> = apiService.requestCrossList(offset, limit)
}
