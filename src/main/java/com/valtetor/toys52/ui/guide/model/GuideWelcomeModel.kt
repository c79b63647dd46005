/*
 * Model for the welcome screen. Its one call fetches the splash advert from the inherited
 * apiService and returns the Observable without subscribing to it.
 */
package com.valtetor.toys52.ui.guide.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.guide.contract.GuideWelcomeContract

import io.reactivex.Observable

class GuideWelcomeModel : BaseModel(), GuideWelcomeContract.IModel {

    override fun requestAdvert(): Observable<BaseBean<AdverResponseBean>> = apiService.getAdverSplash()
}
