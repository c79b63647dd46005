/*
 * Common contract of MemoryCache and DiskCache, which key ModelCache values by string.
 */
package com.valtetor.toys52.data.cache

import io.reactivex.Observable

    interface ICache {

           fun load(key: String): Observable<ModelCache>

           fun remove(key: String)

           fun put(key: String, t: ModelCache)

           fun clear()

}
