/*
 * Loads recommended-goods pages through the base model's cache helper under the
 * RECOMMEND_GOOD_TIMELINE tag. Unlike the follow list, it pages by an integer offset, so the flags
 * come from shouldRefreshPage and isFirstPage.
 */
package com.valtetor.toys52.ui.tabDynamic.view.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.cache.NetworkCache
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabDynamic.view.contract.RecomdGoodContract
import io.reactivex.Observable

class RecomdGoodModel : BaseModel(), RecomdGoodContract.IModel {
    override fun loadRecommend(offset: Int,
                               pageLimit: Int
    ): Observable<BaseBeanList<TimeLineResponseBean>>? {
        return requestWithCacheWithBaseBeanList(
            Constants.CACHE_TAG.RECOMMEND_GOOD_TIMELINE,
            TimeLineResponseBean::class.java,
            shouldRefreshPage(Constants.CACHE_TAG.RECOMMEND_GOOD_TIMELINE, offset),
            isFirstPage(offset),
            object : NetworkCache<BaseBeanList<TimeLineResponseBean>>() {
                override fun fetch(key: String): Observable<BaseBeanList<TimeLineResponseBean>> {
                    // The argument order is token, offset, pageLimit, which matches this method's
                    // own parameter order.
                    return apiService.requestGoodsList(
                        DataCenter.getInstance().getToken(),
                        offset,
                        pageLimit)
                }
            }
        )
    }
}
