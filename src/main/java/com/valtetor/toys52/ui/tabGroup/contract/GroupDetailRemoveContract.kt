/*
 * Defines the roles for removing an item from a group. The presenter takes the group id, the
 * item's id and type, and an explanation. The view is told only of success.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupDetailRemoveContract {
    interface IView : BaseView {
        fun onRemoveSuccess()
    }

    interface IPresenter {
        fun removeCommunityDetail(id: Int, detailId: Int, detailType: Int, explain: String)
    }

    interface IModel {
        /**
         * The presenter's detailType arrives here under the name type.
         */
        fun requestRemoveCommunityDetail(id: Int, detailId: Int, type: Int, explain: String):
                Observable<BaseBeanNoData>
    }
}
