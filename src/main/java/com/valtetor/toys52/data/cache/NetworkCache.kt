/*
 * Subclasses supply fetch, which returns an Observable of T for a key.
 */
package com.valtetor.toys52.data.cache

import io.reactivex.Observable

abstract class NetworkCache<T> {

    abstract fun fetch(key: String): Observable<T>
}
