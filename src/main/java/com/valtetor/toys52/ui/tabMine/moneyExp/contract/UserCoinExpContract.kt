/*
 * Declares the three roles of the credit history screen: the model returns a stream of wrapped
 * credit pages, the presenter asks for a page, and the view receives the unwrapped page to
 * display.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.CreditResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

/**
 *   @desc   :用户创建的 积分/经验 contract
 */
interface UserCoinExpContract {
    interface IView : BaseView {

        fun showCredits(responseBean: CreditResponseBean)
    }

    interface IModel {

        fun getCreditList(
            uid: Int,
            type: Int,
            offset: Int,
            limit: Int
        ): Observable<BaseBean<CreditResponseBean>>
    }

    interface IPresenter {


        /**
         * Returns nothing; in the presenter shown, results reach the view only through
         * IView.showCredits.
         */
        fun getCreditList(
            uid: Int,
            type: Int,
            offset: Int,
            limit: Int
        )
    }
}
