/*
 * Defines the roles for loading a group list. The presenter takes a user id, group type and
 * offset. The model fetches a page with extra sort, keyword, recommend and cache options, and the
 * view shows the response.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.local.enumtype.GroupType
import com.valtetor.toys52.bean.responsebean.GroupResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupContract {
    interface IView : BaseView {
        fun showGroupList(groupResponseBean: GroupResponseBean)
    }

    interface IPresenter {
        /**
         * Offset defaults to 0, so callers that omit it ask for the start of the list.
         */
        fun groupList(uid: Int, groupType: GroupType, offset: Int = 0)

    }

    interface IModel {
        /**
         * The Observable is nullable, so callers must handle a null result as well as errors.
         */
        fun groupList(offset: Int, limit: Int, uid: Int, sort: Int,
                      keyword: String, recommend: Int, isUseCache: Boolean): Observable<BaseBean<GroupResponseBean>>?
    }
}
