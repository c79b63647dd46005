/*
 * Defines the roles for loading one page of a group's members. The presenter and the model both
 * take the group id, offset and limit, and the view receives the whole CommunityMemberBean.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.CommunityMemberBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface MemberListContract {
    interface IView : BaseView {
        fun showMemberList(bean: CommunityMemberBean)
    }

    interface IPresenter {
        fun loadMemberList(id: Int, offset: Int, limit: Int)
    }

    interface IModel {
        fun requestMemberList(id: Int, offset: Int, limit: Int):
                Observable<BaseBean<CommunityMemberBean>>
    }
}
