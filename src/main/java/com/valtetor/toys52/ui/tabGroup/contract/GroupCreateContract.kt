/*
 * Defines the roles for creating or editing a group. The presenter can load an existing group's
 * detail for the view to show. It sends the edited fields to one model request that serves both
 * create and modify.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupCreateContract {

    interface IView : BaseView {
        fun onCreateSuccess()

        fun showCommunityDetail(bean: CommunityDetailResponseBean)
    }

    interface IPresenter {
        /**
         * All six values go to the model unchanged. The view hears back only through
         * onCreateSuccess, with no data.
         */
        fun createGroup(id: Int, banner: String, logoUrl: String,
                                    communityName: String, describe: String, flag: Int)

        fun loadCommunityDetail(id: Int)
    }

    interface IModel {
        fun requestCreateOrModifyCommunity(id: Int, banner: String, logoUrl: String,
                                           communityName: String, describe: String, flag: Int):
                Observable<BaseBeanNoData>
        /**
         * This matches the detail request in GroupDetailContract, so both screens read a group the
         * same way.
         */
        fun requestCommunityDetail(id: Int): Observable<BaseBean<CommunityDetailResponseBean>>
    }
}
