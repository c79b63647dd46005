/*
 * Serves a ModelCache record for a key by trying an in-memory cache, then a database cache, and
 * finally a network fetch, all composed into one RxJava Observable. Each tier is an ICache created
 * with the loader. The Builder's flags and the caller's isUseCache decide which tiers are read. A
 * database hit is copied into memory, and a network result is written to the disk, database and
 * memory caches when saving is requested. The companion object holds a lazily created shared
 * loader and the Application captured whenever a Builder is made.
 */
package com.valtetor.toys52.data.cache

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function

/**
 * Only Builder.build can construct it, and the builder reference is kept, so the load methods read
 * its mutable flags at call time rather than at construction.
 */
class CacheLoader private constructor(private val builder: Builder){

    /**
     * Log tag for the TLog messages that report which tier satisfied a request.
     */
    private var tag = CacheLoader::class.java.name
    /**
     * All three tiers are created eagerly with every loader, even when the Builder disables them;
     * the flags gate only the load methods.
     */
    private val memoryCache:ICache = MemoryCache()
    private val diskCache:ICache = DiskCache()
    private val dbCache:ICache = DBCache()

    class Builder internal constructor(){

        // Defaults are memory, database and network on, disk off, which matches the values
        // getDefaultInstance passes.
        var isMemoryEnabled:Boolean = true
        var isDiskEnabled:Boolean = false
        var isDbEnabled:Boolean = true
        var isNetworkEnabled:Boolean = true
        init {
            // Every new Builder stores the application singleton in the companion, so
            // getApplication returns it once any Builder has been created.
            setApplication(ToysApplication.instance)
        }
        fun build():CacheLoader{
            return CacheLoader(this)
        }

        fun withDbEnabled(isDbEnabled:Boolean):Builder{
            this.isDbEnabled = isDbEnabled
            return this
        }

        fun withDiskEnabled(isDiskEnabled:Boolean):Builder{
            this.isDiskEnabled = isDiskEnabled
            return this
        }

        fun withMemoryEnabled(isMemoryEnabled:Boolean):Builder{
            this.isMemoryEnabled = isMemoryEnabled
            return this
        }

        fun withNetworkEnabled(isNetworkEnabled:Boolean):Builder{
            this.isNetworkEnabled = isNetworkEnabled
            return this
        }
    }


    /**
     * 拿到加载数据的Observable
     */
    fun <T> asDataObservable(key: String, isUseCache: Boolean, isSaveCache: Boolean, networkCache: NetworkCache<T>):Observable<ModelCache>{
        // Memory is checked first, and a record counts as a hit only when its tag is non-null and
        // isCacheValid(isUseCache) accepts it. With isUseCache false, the memory and database
        // loaders both emit a bare ModelCache() placeholder, and that placeholder goes through the
        // same check.
        return loadMemoryCache(key,isUseCache)
                .flatMap {
                    modelCache:ModelCache ->
                    if(modelCache.tag != null && modelCache.isCacheValid(isUseCache)){
                        //如果内存中存在缓存数据
                        Observable.create {
                            // Re-emits the hit as a one-item Observable so both flatMap branches
                            // return the same type; the log line runs after onComplete.
                            subscriber: ObservableEmitter<ModelCache> ->
                            subscriber.onNext(modelCache)
                            subscriber.onComplete()
                            TLog.e(tag,"使用了内存缓存,key= "+key)
                        }
                    }else {
                        // On a memory miss the database tier is tried next, and its loader copies
                        // a found record into memory when isSaveCache is set.
                        loadDbCache(key,isUseCache,isSaveCache)
                                .flatMap {
                                    modelCache:ModelCache ->
                                    if(modelCache.tag != null && modelCache.isCacheValid(isUseCache)){
                                        // 数据库有缓存数据
                                        Observable.create {
                                            subscriber: ObservableEmitter<ModelCache> ->
                                            subscriber.onNext(modelCache)
                                            subscriber.onComplete()
                                            TLog.e(tag,"使用了数据库缓存,key= "+key)
                                        }
                                    }else{
                                        //内存和数据库都没有缓存数据
                                        TLog.e(tag,"不使用缓存，使用了网络,key= "+key)
                                        // Reached only when both memory and database miss; the
                                        // network result is cached inside loadNetworkCache, not
                                        // here.
                                        loadNetworkCache(key,isSaveCache,networkCache)
                                    }
                                }
                    }
                }
    }

    /**
     * 写回缓存数据到磁盘、内存和数据库
     */
    fun updateCache(key: String, isSaveCache: Boolean, modelCache:ModelCache){

            // Observable.just emits synchronously on subscribe, so the checks and put calls run on
            // the calling thread before updateCache returns; DBCache.put then moves its own write
            // to the io scheduler.
            Observable.just(modelCache)
                    .doOnNext { modelCache: ModelCache? ->
                        if(modelCache != null && isSaveCache && modelCache.tag != null){
                            Log.d("更新数据", "更新数据")
                            diskCache.put(key, modelCache)
                            memoryCache.put(key, modelCache)
                            dbCache.put(key, modelCache)
                        }
                    }.subscribe()
    }

    /**
     * 清除指定内存缓存
     */
    fun removeFromMemory(key:String){
        (memoryCache as MemoryCache).remove(key)
    }


    /**
     * 清除指定内存和数据库缓存
     */
    fun removeFromMemoryAndDb(key:String){
        // The disk copy for the key is left in place.
        memoryCache.remove(key)
        dbCache.remove(key)
    }

    /**
     * 清除指定内存和磁盘缓存
     */
    fun removeFromMemoryAndDisk(key:String){
        // The database copy for the key is left in place.
        memoryCache.remove(key)
        diskCache.remove(key)
    }


    /**
     * 清除所有缓存
     */
    fun clearAll(){
        // Each tier clears itself; for the database tier this delegates to DBHelper.release.
        memoryCache.clear()
        dbCache.clear()
        diskCache.clear()
    }


    /**
     * 读取数据库缓存
     */
    private fun loadDbCache(key: String, isUseCache: Boolean, isSaveCache: Boolean): Observable<ModelCache>{
        // When the database tier is disabled or the caller bypasses caches, an empty ModelCache()
        // placeholder is emitted instead of querying.
        return if(builder.isDbEnabled && isUseCache){
            dbCache.load(key).doOnNext {
                modelCache: ModelCache ->
                Log.d("我是来自数据库", "我是来自数据库")
                // Source labels are set on every emitted record, including DBCache's empty
                // placeholder for a missing key, so the labels alone do not mean a hit.
                modelCache.dataSource = "我是来自数据库"
                modelCache.cacheType = Constants.SOURCE_CODE_DB
                // Promotes a tagged database record into memory so the next request for the key
                // can stop at the first tier.
                if(isSaveCache && modelCache.tag != null){
                    memoryCache.put(key,modelCache)
                }
            }
        }else Observable.just(ModelCache())
    }


    /**
     * 读取磁盘中缓存信息
     */
    private fun loadDiskCache(key: String, isUseCache: Boolean, isSaveCache: Boolean):Observable<ModelCache>{
        // Same shape as loadDbCache but gated by isDiskEnabled; a tagged disk record is promoted
        // into memory.
        return if(builder.isDiskEnabled && isUseCache){
            diskCache.load(key).doOnNext {
                modelCache:ModelCache ->
                Log.d("我是来自磁盘", "我是来自磁盘")
                modelCache.dataSource = "我是来自磁盘"
                modelCache.cacheType = Constants.SOURCE_CODE_DISK
                if(isSaveCache && modelCache.tag != null){
                    memoryCache.put(key,modelCache)
                }
            }
        }else Observable.just(ModelCache())
    }


    /**
     * 读取内存缓存
     */
    private fun loadMemoryCache(key: String, isUseCache: Boolean):Observable<ModelCache>{
        // Memory records are only labelled here, not put again, since they already live in this
        // tier.
        return if(builder.isMemoryEnabled && isUseCache){
            memoryCache.load(key).doOnNext {
                modelCache: ModelCache?->
                if(modelCache != null){
                    modelCache.dataSource = "我是来自内存"
                    modelCache.cacheType = Constants.SOURCE_CODE_MEMORY
                    Log.d("我是来自内存", "我是来自内存")
                }
            }
        }else{
            Observable.just(ModelCache())
        }
    }


    /**
     * 查询网络数据
     */
    private fun <T> loadNetworkCache(key: String, isSaveCache: Boolean, networkCache: NetworkCache<T>): Observable<ModelCache>{
        // networkCache.fetch supplies the raw result of type T, which Gson serializes into the
        // JSON payload of a new ModelCache under the same key.
        return networkCache.fetch(key)
                .flatMap (object: Function<T, Observable<ModelCache>>{
                    override fun apply(result: T): Observable<ModelCache> {
                        return Observable.create{
                            t:ObservableEmitter<ModelCache> ->
                            val gson = Gson()
                            t.onNext(ModelCache(key, gson.toJson(result)))
                            t.onComplete()
                        }
                    }
                })
                .doOnNext{
                    modelCache: ModelCache->
                    Log.d("我是来自网络", "我是来自网络")
                    modelCache.dataSource = "我是来自网络"
                    modelCache.cacheType = Constants.SOURCE_CODE_NETWORK
                    // A record is saved only when isJsonSuccess is true, so other responses still
                    // reach the caller but are not cached. Writes go to disk, then database, then
                    // memory.
                    if(isSaveCache && modelCache.tag != null && modelCache.isJsonSuccess){
                        diskCache.put(key, modelCache)
                        dbCache.put(key, modelCache)
                        memoryCache.put(key,modelCache)
                    }
                }
    }

    /**
     * Holds process-wide state shared by every loader: the default instance and the captured
     * Application.
     */
    companion object {

        // lazy default instance
        private var instance: CacheLoader? = null

        // application, set when a Builder is created
        private var application:Application? = null
        fun getApplication():Application?{
            return application
        }

        private fun setApplication(app:Application){
            application = app
        }

        /**
         * Memory and database on, disk off.
         */
        fun getDefaultInstance(): CacheLoader? {
            return obtainInstance(true,true,false)
        }

        /**
         * Double-checked locking builds the instance once. The flags matter only on the first
         * call, and later calls return the existing instance whatever arguments are passed.
         */
        fun obtainInstance(isMemoryCache:Boolean, isDbCache:Boolean, isDiskCache:Boolean):CacheLoader?{
            if(instance == null){
                synchronized(CacheLoader::class.java){
                    if(instance == null)
                        instance = Builder()
                                .withMemoryEnabled(isMemoryCache)
                                .withDbEnabled(isDbCache)
                                .withDiskEnabled(isDiskCache)
                                .build()
                }
            }
            return instance
        }

        /**
         * Returns a fresh Builder, which also records the application in the companion.
         */
        fun newBuilder(context: Context):Builder{
            return Builder()
        }

    }


}
