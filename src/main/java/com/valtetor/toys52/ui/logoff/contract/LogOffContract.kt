/*
 * The log-off screen's contract: the presenter starts the request, the model returns it as an
 * Observable with no data, and the view is told once the account is gone.
 */
package com.valtetor.toys52.ui.logoff.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

/**
 * 注销账号; success carries no payload.
 */
interface LogOffContract {
    interface IView : BaseView {
        //账号注销成功
        fun onAccountLoggedOff()
    }

    interface IPresenter {
        fun logOffAccount()
    }

    interface IModel {
        fun logOffAccount(): Observable<BaseBeanNoData>
    }
}
