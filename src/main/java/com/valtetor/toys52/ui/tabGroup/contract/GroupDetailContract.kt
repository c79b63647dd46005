/*
 * Defines the roles for a group's detail screen. The presenter loads the group's detail, pages
 * through its timeline and joins the group. The model maps each of these actions to one request
 * that returns an Observable.
 */
package com.valtetor.toys52.ui.tabGroup.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface GroupDetailContract {

    interface IView : BaseView {
        fun showEmpty()

        fun showCommunityDetail(responseBean: CommunityDetailResponseBean)

        /**
         * The list may be null. isRefresh is carried through from getTimeLineList.
         */
        fun showTimeLineList(responseBeanList: List<TimeLineResponseBean>?, isRefresh: Boolean)
    }

    interface IPresenter {
        fun loadCommunityDetail(id: Int)
        fun getTimeLineList(communityId: Int, offset: Int, limit: Int, isRefresh: Boolean)

        fun joinCommunity(communityId: Int)
    }

    interface IModel {
        fun requestJoinCommunity(communityId: Int): Observable<BaseBeanNoData>

        fun requestCommunityDetail(id: Int): Observable<BaseBean<CommunityDetailResponseBean>>

        /**
         * Takes one TblCrossForm describing the timeline query, instead of the separate offset and
         * limit that the presenter receives.
         */
        fun requestTimeLine(tblObj: TblCrossForm):
                Observable<BaseBeanList<TimeLineResponseBean>>
    }
}
