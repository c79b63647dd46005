/*
 * Declares the roles for the splash list: the model fetches a page of items, and the view shows
 * the list, which may be null.
 */
package com.valtetor.toys52.ui.guide.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.SplashCrossResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface SplashContract {

    interface IView: BaseView{
        fun showCrossList(listData: List<SplashCrossResponseBean>?)
    }

    interface IPresenter{
        /**
         * No arguments here, yet the model needs offset and limit, so the presenter must pick
         * them.
         */
        fun loadCrossList()
    }

    interface IModel{
        fun requestCrossList(offset: Int, limit: Int): Observable<BaseBeanList<SplashCrossResponseBean>>
    }
}
