/*
 * Defines the roles for removing a member from a group, identified by group id and user id with an
 * explanation text. The view is told only of success.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupRemoveMemberContract {
    interface IView : BaseView {
        fun onRemoveMemberSuccess()
    }

    interface IPresenter {
        fun removeMember(id: Int, uid: Int, explain: String)
    }

    interface IModel {
        fun requestRemoveMember(id: Int, uid: Int, explain: String): Observable<BaseBeanNoData>
    }
}
