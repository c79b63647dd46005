/*
 * Loads a page of the group list through a cache layer. groupList builds a cache tag from the
 * recommend value, decides whether to refresh and whether to read the cache, and hands a network
 * fetcher to CacheLoader. The cached result comes back as JSON and is rebuilt into a typed
 * BaseBean before it reaches the caller.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.GroupResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.cache.CacheLoader
import com.valtetor.toys52.data.cache.NetworkCache
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupContract

import io.reactivex.Observable

/**
 * ================================================
 * Describe： 圈子列表
 *
 * ================================================
 */
class GroupModel : BaseModel(), GroupContract.IModel {
    /**
     * Returns null when CacheLoader.getDefaultInstance() is null, because the chain uses safe
     * calls, so callers must handle that case.
     */
    override fun groupList(offset: Int, limit: Int, uid: Int, sort: Int,
                           keyword: String, recommend: Int, isUseCache: Boolean):
            Observable<BaseBean<GroupResponseBean>>? {
        // Each recommend value gets its own cache tag, so lists with different recommend values
        // are cached apart. For example, recommend 1 appends 1 to TAB_GROUP.
        val tag = Constants.CACHE_TAG.TAB_GROUP + recommend
        // When isUseCache is false this is false. Otherwise shouldRefreshPage decides, based on
        // the tag and the offset.
        val update = if (!isUseCache) isUseCache
        else shouldRefreshPage(tag, offset)
        // This is also false when caching is off. Otherwise it takes whatever isFirstPage reports
        // for this offset.
        val useCache = if (!isUseCache) isUseCache
        else isFirstPage(offset)

        // The fetcher ignores its key. It always requests the list with the arguments captured
        // from this call.
        val fetcher = object : NetworkCache<BaseBean<GroupResponseBean>>() {
            override fun fetch(key: String): Observable<BaseBean<GroupResponseBean>> {
                return apiService.communityList(DataCenter.getInstance().getToken(),
                        offset, limit, uid, sort, keyword, recommend)
            }
        }
        // The cached JSON is parsed generically, so the data part is re-parsed into its concrete type
        return CacheLoader.getDefaultInstance()?.asDataObservable(buildCacheKey(tag),
                update, useCache, fetcher)
                ?.flatMap { modelCache ->
                    val gson = Gson()
                    // Parsing into the raw BaseBean class leaves data without its concrete type.
                    // The data is then written back to JSON and parsed a second time.
                    val bean = gson.fromJson(modelCache.json, BaseBean::class.java)
                    val realBean = gson.fromJson(gson.toJson(bean.data),
                            GroupResponseBean::class.java)
                    // Code and message are copied across, so the caller sees the server's status
                    // alongside the typed data.
                    val base = BaseBean<GroupResponseBean>()
                    base.code = bean.code
                    base.message = bean.message
                    base.data = realBean
                    Observable.just<BaseBean<GroupResponseBean>>(base)
                }
    }
}
