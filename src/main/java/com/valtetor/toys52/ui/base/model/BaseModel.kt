/*
 * Base class for data models. It supplies the ApiService and wraps CacheLoader observables so that
 * cached or network JSON is parsed into typed beans. Each cache key gets the current user id
 * appended by buildCacheKey. The shouldRefresh helpers record first-page request keys in
 * cacheKeys, so only the first first-page request per key on a model instance counts as a refresh.
 */
package com.valtetor.toys52.ui.base.model

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.cache.CacheLoader
import com.valtetor.toys52.data.cache.NetworkCache
import com.valtetor.toys52.data.http.ApiService
import com.valtetor.toys52.data.http.HTTPCenter

import io.reactivex.Observable

open class BaseModel {
    protected var apiService: ApiService = HTTPCenter.getApiService()
    /**
     * Used as a set, with each acquired key mapped to itself. The shown code never removes
     * entries.
     */
    protected var cacheKeys = HashMap<String, String>()

    //网络请求类型  true:刷新  false:加载更多
    protected fun shouldRefresh(cacheKey: String, offset: String?): Boolean {
        return tryAcquireKey(cacheKey, isFirstPageOffset(offset))
    }

    /**
     * Example: tryAcquireKey("feed", true) returns true and stores "feed". A second call with the
     * same key returns false, and so does any call with isRefresh false.
     */
    protected fun tryAcquireKey(cacheKey: String, isRefresh: Boolean): Boolean {
        if (isRefresh) cacheKeys.containsKey(cacheKey)
        return if (isRefresh && !cacheKeys.containsKey(cacheKey)) {
            cacheKeys[cacheKey] = cacheKey
            true
        } else {
            false
        }
    }

    /**
     * Reified so that E::class.java is available. The JSON first parses into a raw BaseBean whose
     * data Gson cannot type, so data is re-serialized and parsed as E. It is then copied, together
     * with code and message, into a fresh BaseBean. Returns null when CacheLoader has no default
     * instance.
     */
    inline fun <reified E> requestWithCacheBaseBean(key: String, useCache: Boolean, saveCache: Boolean, networkCache: NetworkCache<BaseBean<E>>): Observable<BaseBean<E>>? {
        val dataObservable = CacheLoader.getDefaultInstance()?.asDataObservable<BaseBean<E>>(buildCacheKey(key), useCache, saveCache, networkCache)
        return dataObservable?.flatMap { modelCache ->
            val gson = Gson()
            val baseBean = gson.fromJson(modelCache.json, BaseBean::class.java)
            val data = gson.toJson(baseBean.data)
            val o = gson.fromJson(data, E::class.java)
            val t = BaseBean<E>()
            t.code = baseBean.code
            t.message = baseBean.message
            t.data = o
            Observable.just(t)
        }
    }

    fun <E> requestWithCacheRaw(key: String, clazz: Class<E>, useCache: Boolean, saveCache: Boolean, networkCache: NetworkCache<E>): Observable<E>? {
        val dataObservable = CacheLoader.getDefaultInstance()?.asDataObservable<E>(buildCacheKey(key), useCache, saveCache, networkCache)
        dataObservable?.let {
            return dataObservable.flatMap {
                Observable.just(Gson().fromJson(it.json, clazz))
            }
        }
        return null
    }

    fun <E> requestWithCacheWithBaseBeanList(key: String, clazz: Class<E>, useCache: Boolean, saveCache: Boolean, networkCache: NetworkCache<BaseBeanList<E>>): Observable<BaseBeanList<E>>? {
        val dataObservable = CacheLoader.getDefaultInstance()?.asDataObservable<BaseBeanList<E>>(buildCacheKey(key), useCache, saveCache, networkCache)
        dataObservable?.let {
            return dataObservable.flatMap { modelCache ->
                val gson = Gson()
                // E is erased at runtime, so the list elements come back as LinkedTreeMap. Each
                // one is round-tripped through JSON into clazz, and elements of any other type are
                // left out of rs.
                val tokenType = object : TypeToken<BaseBeanList<E>>() {}.type
                val baseBeanList = gson.fromJson<BaseBeanList<E>>(modelCache.json, tokenType)
                val rs = ArrayList<E>()
                baseBeanList?.data?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val t = iterator.next()
                        if (t is LinkedTreeMap<*, *>) {
                            val gson = gson.fromJson(gson.toJson(t), clazz) as E
                            rs.add(gson)
                        }
                    }
                }
                baseBeanList.data = rs

                Observable.just(baseBeanList)

            }
        }
        return null
    }

    /**
     * 根据cacheKey、uid拼装缓存key
     * @param rawKey 表示请求参数
     */
    fun buildCacheKey(rawKey: String): String {
        // Example: rawKey "article_12" for user 5 gives "article_12_uid_5", which keeps the caches
        // of different users apart.
        return  rawKey + "_uid_" + DataCenter.getInstance().getCurrentUserId()
    }

    /**
     * 网络请求类型  true:刷新  false:加载更多
     */
    protected fun isFirstPageOffset(offset: String?): Boolean {
        // An offset of "0" or an empty string counts as the first page; null or any other value
        // does not.
        return "0" == offset || "" == offset
    }

    /**
     * 网络请求类型  true:刷新  false:加载更多
     */
    protected fun shouldRefreshPage(cacheKey: String, offset: Int): Boolean {
        return tryAcquireKey(cacheKey, isFirstPage(offset))
    }

    protected fun isFirstPage(offset: Int): Boolean {
        return offset == 0
    }

}
