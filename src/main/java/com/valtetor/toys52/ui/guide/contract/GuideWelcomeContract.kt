/*
 * Declares the roles for the welcome advert: the model fetches one advert, and the view shows it,
 * which may be null.
 */
package com.valtetor.toys52.ui.guide.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GuideWelcomeContract{

    interface IView: BaseView{
        fun showAdvert(dataBean: AdverResponseBean?)
    }

    interface IPresenter{
        fun loadAdvert()
        /**
         * skipAdvert has no model counterpart, so it needs no request.
         */
        fun skipAdvert()
    }

    interface IModel{
        fun requestAdvert(): Observable<BaseBean<AdverResponseBean>>
    }
}
