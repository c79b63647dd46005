/*
 * Process-wide event bus built on one serialized PublishSubject: any thread may post, and
 * subscribers get only events posted after they subscribe, either all of them or only those of one
 * class. The single instance comes from the lazily created companion singleton.
 */
package com.valtetor.toys52.common.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * @description Rx Bus
 */
class RxBus private constructor() {
    /**
     * toSerialized lets several threads call onNext at once without breaking the subject's
     * sequential-delivery contract.
     */
    private val mBus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    fun post(obj: Any) {
        mBus.onNext(obj)
    }

    fun getObservable(): Observable<Any> {
        return mBus
    }

    /**
     * ofType both filters and casts, so subclasses of tClass also pass through.
     */
    fun <T> observeType(tClass: Class<T>): Observable<T> {
        return mBus.ofType(tClass)
    }

    companion object {
        @Volatile
        private var instance: RxBus? = null

        fun getInstance(): RxBus? {
            // Double-checked locking: the @Volatile field keeps the unlocked read from seeing a
            // partly built instance, and the second check stops two racing threads from both
            // creating one.
            if (instance == null) {
                synchronized(RxBus::class.java) {
                    if (instance == null) {
                        instance = RxBus()
                    }
                }
            }
            return instance
        }
    }
}
