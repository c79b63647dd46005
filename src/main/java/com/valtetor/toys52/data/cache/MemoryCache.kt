/*
 * Keeps ModelCache values in memory as Gson JSON strings in an LruCache sized to one eighth of the
 * maximum heap, counted in UTF-8 bytes. put serializes on the calling thread. load parses on
 * subscription and emits an empty ModelCache for a missing key.
 */
package com.valtetor.toys52.data.cache

import android.text.TextUtils
import android.util.LruCache
import com.google.gson.Gson
import io.reactivex.Observable
import java.io.UnsupportedEncodingException

class MemoryCache : ICache {

    private val lruCache: LruCache<String, String>

    init {
        // For example, a 256 MB maximum heap gives a budget of 32 MB of string bytes.
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val cacheSize = maxMemory / 8
        lruCache = object : LruCache<String, String>(cacheSize) {
            protected override fun sizeOf(key: String, value: String): Int {
                try {
                    return value.toByteArray(charset("UTF-8")).size
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                return value.toByteArray().size
            }
        }
    }

    override fun load(key: String): Observable<ModelCache> {
        return Observable.create { emitter ->
            val json = lruCache.get(key)
            // Once the subscriber has disposed, nothing is emitted, not even completion.
            if (emitter.isDisposed) return@create

            if (TextUtils.isEmpty(json)) {
                emitter.onNext(ModelCache())
            } else {
                val cacheData = Gson().fromJson(json, ModelCache::class.java)
                emitter.onNext(cacheData)
            }

            emitter.onComplete()
        }
    }

    override fun remove(key: String) {
        lruCache.remove(key)
    }

    override fun put(key: String, t: ModelCache) {
        val json = Gson().toJson(t)
        lruCache.put(key, json)
    }

    override fun clear() {
        lruCache.evictAll()
    }
}
