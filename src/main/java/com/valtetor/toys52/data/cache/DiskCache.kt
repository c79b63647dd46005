/*
 * Stores each ModelCache as a Java-serialized file named key plus ".db" in the application cache
 * directory. load deserializes on subscription and emits an empty ModelCache when the file is
 * missing or unreadable. put writes on the io scheduler, while remove and clear delete on the
 * calling thread. readFile and writeFile turn every stream or class error into a log line, so
 * failure shows up only as a null read or a false write.
 */
package com.valtetor.toys52.data.cache

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

class DiskCache : ICache {

    /**
     * CacheLoader must already hold an application when an instance is built, or the !! throws.
     */
    var cacheDir: File = CacheLoader.getApplication()!!.cacheDir

    constructor()

    override fun load(key: String): Observable<ModelCache> {

        // No scheduler is applied here, so the read runs on the subscriber's thread; a file
        // holding another type fails the cast and reaches onError.
        return Observable.create { subscriber ->
            val cache = readFile(key + fileSuffix) as ModelCache?
            subscriber.onNext(cache?:ModelCache())
            subscriber.onComplete()
        }
    }

    override fun remove(key: String) {
        val file = File(cacheDir, key + fileSuffix)
        if (file.exists()) {
            file.delete()
        }
    }

    override fun put(key: String, modelCache: ModelCache) {

        // A failed write emits nothing and never completes; the subscription is discarded, so
        // callers cannot await or cancel it.
        Observable.create<ModelCache> { subscriber ->
            val g = writeFile(key + fileSuffix, modelCache)
            if (!subscriber.isDisposed && g ) {
                subscriber.onNext(modelCache)
                subscriber.onComplete()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()


    }

    override fun clear() {
        // Deletes only this cache's ".db" files; the cache directory and other files stay.
        cacheDir.listFiles()?.filter { it.name.endsWith(fileSuffix) }?.forEach { deleteRecursively(it) }
    }

    companion object {

        private var fileSuffix = ".db"


        /**
         * Children are deleted first; the first failed delete stops the walk and returns false.
         */
        private fun deleteRecursively(dir: File): Boolean {
            if (dir.isDirectory) {
                val children = dir.list()

                for (fileName in children) {
                    if (!deleteRecursively(File(dir, fileName)))
                        return false
                }
            }

            return dir.delete()
        }
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }

    }

    /**
     * Returns null when the file is absent or any stream, corruption or class error occurs.
     */
    private fun readFile(fileName: String): Any? {
        val file = File(cacheDir, fileName)
        if (!file.exists()) {
            return null
        }
        var `is`: ObjectInputStream? = null
        var o: Any? = null
        try {
            `is` = ObjectInputStream(FileInputStream(file))
            o = `is`.readObject()
        } catch (e: StreamCorruptedException) {
            Log.e("读取错误", e.message)
        } catch (e: IOException) {
            Log.e("读取错误", e.message)
        } catch (e: ClassNotFoundException) {
            Log.e("错误", e.message)
        } finally {
            closeQuietly(`is`)
        }

        return o
    }


    /**
     * Overwrites any existing file of that name; returns true only once the object is written and
     * flushed.
     */
    private fun writeFile(fileName: String, data: ModelCache): Boolean {
        val file = File(cacheDir, fileName)

        var os: ObjectOutputStream? = null
        try {
            os = ObjectOutputStream(FileOutputStream(file))
            os.writeObject(data)
            os.flush()
            return true
        } catch (e: IOException) {
            Log.e("DiskCache 写入缓存错误", e.message)
        } catch (e: Exception) {
            Log.e("DiskCache 写入缓存错误", e.message)
        } finally {
            closeQuietly(os)
        }
        return false
    }
}
