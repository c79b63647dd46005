/*
 * Supplies the discover tab's data. The timeline and header go through the cache layer under their
 * own Constants.CACHE_TAG keys, with a network request as the fetcher. Hot keywords come straight
 * from the API. Each network request is only built when the cache layer calls NetworkCache.fetch.
 */
package com.valtetor.toys52.ui.tabFind.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.cache.CacheLoader
import com.valtetor.toys52.data.cache.NetworkCache
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabFind.contract.TabFindContract
import io.reactivex.Observable

class TabFindModel : BaseModel(), TabFindContract.IModel {
    /**
     * 热门发现
     */
    override fun requestRecommendTimeLine(
        offset: Int,
        limit: Int
    ): Observable<BaseBeanList<TimeLineResponseBean>>? {
        // The offset feeds both shouldRefreshPage and isFirstPage, so the paging position affects
        // how the cache is used. The fetcher takes offset and limit from this call, not from the
        // key it receives.
        return requestWithCacheWithBaseBeanList(Constants.CACHE_TAG.TAB_FIND_TIMELINE,
            TimeLineResponseBean::class.java,
            shouldRefreshPage(Constants.CACHE_TAG.TAB_FIND_TIMELINE, offset),
            isFirstPage(offset),
            object : NetworkCache<BaseBeanList<TimeLineResponseBean>>() {
                override fun fetch(key: String): Observable<BaseBeanList<TimeLineResponseBean>> {
                    return apiService.getRecommendTimeLine(
                        offset,
                        limit,
                        DataCenter.getInstance().getToken()
                    )
                }
            })
    }

    /**
     * 获取tab发现头部信息
     */
    override fun getFindHeaderData(): Observable<BaseBean<FindHeaderResponseBean>>? {
        // The header is a single page, so offset 0 is passed to the same refresh check used for
        // timeline paging.
        val shouldRefresh = shouldRefreshPage(Constants.CACHE_TAG.TAB_FIND_HEAD, 0)
        // If getDefaultInstance() returns null, the safe calls make this method return null.
        // Otherwise the loader emits a ModelCache, which FindHeaderBeanMapper turns into a typed
        // bean.
        return CacheLoader.getDefaultInstance()?.asDataObservable(
            buildCacheKey(Constants.CACHE_TAG.TAB_FIND_HEAD),
            shouldRefresh,
            true,
            object : NetworkCache<BaseBean<FindHeaderResponseBean>>() {
                override fun fetch(key: String): Observable<BaseBean<FindHeaderResponseBean>> {
                    return apiService.getFindHeaderData()
                }
            }
        )?.flatMap(FindHeaderBeanMapper)
    }

    /**
     * 热搜
     */
    override fun getHotSearchKeywords(): Observable<BaseBeanList<String>> {
        // Not cached: every call goes to the network.
        return apiService.getHotSearchKeywords()
    }

}
