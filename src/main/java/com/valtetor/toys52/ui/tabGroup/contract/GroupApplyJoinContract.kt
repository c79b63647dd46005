/*
 * Defines the view, presenter and model roles for asking to join a group. The presenter takes a
 * list position that the model request does not use, and the view's success callback receives that
 * position.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupApplyJoinContract {
    interface IView : BaseView {
        fun onApplyJoinSuccess(position: Int)
    }

    interface IPresenter {
        fun applyJoinGroup(id: Int, explain: String, position: Int)
    }

    interface IModel {
        fun requestApplyJoinGroup(id: Int, explain: String): Observable<BaseBeanNoData>
    }
}
