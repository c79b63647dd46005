/*
 * Turns a cached ModelCache, whose json field holds a serialized BaseBean, into a single-item
 * Observable of a typed header bean, for use in a flatMap after the cache loader.
 */
package com.valtetor.toys52.ui.tabFind.model

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.data.cache.ModelCache
import io.reactivex.Observable
import io.reactivex.functions.Function

object FindHeaderBeanMapper : Function<ModelCache, Observable<BaseBean<FindHeaderResponseBean>>> {
    override fun apply(t: ModelCache): Observable<BaseBean<FindHeaderResponseBean>> {
        return toBaseBean(t)
    }

    private fun toBaseBean(modelCache: ModelCache): Observable<BaseBean<FindHeaderResponseBean>> {
        val gson = Gson()
        // Parsing with the raw BaseBean class leaves the generic data field untyped, so Gson fills
        // it with its own map structure, and the cast does not change that.
        val baseBean: BaseBean<FindHeaderResponseBean> =
            gson.fromJson(modelCache.json, BaseBean::class.java) as BaseBean<FindHeaderResponseBean>
        // Serializing that map back to JSON and parsing it against FindHeaderResponseBean is what
        // produces a real typed object.
        val modelBean =
            gson.fromJson<FindHeaderResponseBean>(
                gson.toJson(baseBean.data),
                FindHeaderResponseBean::class.java
            )
        val modelWrapper = BaseBean<FindHeaderResponseBean>().apply {
            code = baseBean.code
            message = baseBean.message
            data = modelBean
        }
        return Observable.just(modelWrapper)
    }
}
