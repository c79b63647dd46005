/*
 * Adapts the app's DBHelper to the ICache interface, storing ModelCache rows by tag. A read runs
 * when its Observable is subscribed and always emits exactly one record, an empty ModelCache when
 * the key has no row. Writes are fire-and-forget on the io scheduler.
 */
package com.valtetor.toys52.data.cache

import com.valtetor.toys52.data.db.DBHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DBCache : ICache {



    var dbHelper:DBHelper = DBHelper.getInstance()


    //本地
    private fun queryCache(key: String): ModelCache? {
        // This is an exact-tag lookup; when several rows share the tag, only the first in the
        // returned list is used.
        val result = dbHelper.queryByExactTag(key)
        return if(result.size == 0){
            null
        }else result[0]
    }

    private fun storeCache(key: String, it: ModelCache): Boolean {
        dbHelper.saveByTag(it,key)
        // Always reports success, so put emits unless its stream was disposed.
        return true
    }


    override fun load(key: String): Observable<ModelCache> {
        return Observable.create(object:ObservableOnSubscribe<ModelCache>{
            override fun subscribe(e: ObservableEmitter<ModelCache>) {
                // The query runs on whichever thread subscribes, since no scheduler is applied in
                // load.
                var modelCache:ModelCache? = queryCache(key)
                if(modelCache == null){
                    modelCache = ModelCache()
                }

                e.onNext(modelCache)
                e.onComplete()
            }
        })
    }

    override fun remove(key: String) {
        dbHelper.deleteByTag(key)
    }

    override fun put(key: String, it: ModelCache) {
        Observable.create(object: ObservableOnSubscribe<ModelCache>{
            override fun subscribe(e: ObservableEmitter<ModelCache>) {
                val isSuccess = storeCache(key,it)
                if(!e.isDisposed && isSuccess){
                    e.onNext(it)
                    e.onComplete()
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    override fun clear() {
        dbHelper.release()
    }


}
