/*
 * Splits the profile summary edit into three roles: the presenter takes the new text, the model
 * returns an Observable of the wrapped server response, and the view receives the unwrapped bean
 * on success.
 */
package com.valtetor.toys52.ui.tabMine.setting.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UserSummaryResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface EditUserIntroductionContract {
    interface IView : BaseView {
        //用户简介更改成功
        fun onIntroductionUpdated(responseBean: UserSummaryResponseBean)
    }

    interface IPresenter {
        fun editUserIntroduction(summary: String)
    }

    interface IModel {
        fun editUserIntroduction(summary: String): Observable<BaseBean<UserSummaryResponseBean>>
    }
}
