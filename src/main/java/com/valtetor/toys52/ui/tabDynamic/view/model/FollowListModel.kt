/*
 * Supplies the follow tab's data. Adverts come straight from the API, and timeline pages go
 * through the base model's cache helper under the FOLLOW_LIST_TIMELINE tag. The timeline pages by
 * a nullable string offset rather than a page number.
 */
package com.valtetor.toys52.ui.tabDynamic.view.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AdverResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.cache.NetworkCache
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabDynamic.view.contract.FollowListContract
import io.reactivex.Observable

class FollowListModel : BaseModel(), FollowListContract.IModel {
    override fun loadAdverts(): Observable<BaseBeanList<AdverResponseBean>> {
        return apiService.requestAd(14)
    }

    override fun loadTimeLine(pageLimit: Int,
                              offset: String?
    ): Observable<BaseBeanList<TimeLineResponseBean>>? {
        // Both flags are derived from offset by base helpers, and the NetworkCache object provides
        // the network request the helper can use.
        return requestWithCacheWithBaseBeanList(
            Constants.CACHE_TAG.FOLLOW_LIST_TIMELINE,
            TimeLineResponseBean::class.java,
            shouldRefresh(Constants.CACHE_TAG.FOLLOW_LIST_TIMELINE, offset),
            isFirstPageOffset(offset),
            object : NetworkCache<BaseBeanList<TimeLineResponseBean>>() {
                override fun fetch(key: String): Observable<BaseBeanList<TimeLineResponseBean>> {
               // The token is read when fetch runs, not when loadTimeLine is called.
               return apiService.requestTimeLine(DataCenter.getInstance().getToken(),
                    pageLimit,
                    offset)
                }
            }
        )
    }
}
