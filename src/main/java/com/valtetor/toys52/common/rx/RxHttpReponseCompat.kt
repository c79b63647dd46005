/*
 * Turns RxJava streams of server response wrappers into streams the screens can consume. Every
 * transformer subscribes upstream work on Schedulers.io(). All except compatResultApplication also
 * deliver on the Android main thread, and the ones that take a BaseActivity or BaseFragment bind
 * the stream to that screen through bindToLifecycle. The compatResult variants check success(). On
 * success they emit the payload, the whole list wrapper or a placeholder object, then complete.
 * Otherwise they log the message and fail with an ApiException that carries the server code and
 * message. Callers apply them with compose on an Observable of the matching wrapper type.
 */
package com.valtetor.toys52.common.rx

import android.util.Log
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.exception.ApiException
import com.valtetor.toys52.common.exception.BaseException
import com.valtetor.toys52.common.exception.NoDataException
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.base.view.fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 服务器响应结果类型兼容类
 */

object RxHttpReponseCompat {

    @JvmStatic
    fun <T> normalTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private val className = this.javaClass.name

    /**
     * On success with non-null data, it emits data once and completes. When data is null, it fails
     * with a NoDataException using codeNoData and an empty message.
     */
    fun <T> compatResult(contextActivity: BaseActivity): ObservableTransformer<BaseBean<T>, T> =
            ObservableTransformer<BaseBean<T>, T> {
                // Because observeOn(mainThread) comes before flatMap, the success check and
                // unwrapping run on the main thread. The later subscribeOn/observeOn pair repeats
                // the same schedulers.
                it.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { it ->
                            if (it.success()) {
                                // Observable.create defers the emission until subscription, and
                                // the catch turns any exception thrown by a downstream onNext into
                                // an onError on the same stream.
                                Observable.create(ObservableOnSubscribe<T> { subscriber ->
                                    try {
                                        //data都为null,判断data的类型是无意义的, 直接抛出异常
                                        if (it.data == null) {
                                            subscriber.onError(NoDataException(BaseException.codeNoData, ""))
                                        } else {
                                            it.data?.let { data ->
                                                subscriber.onNext(data)
                                            }
                                        }

                                        // This runs after the onError at 46 as well, but RxJava's
                                        // create emitter ignores any terminal event that follows
                                        // the first.
                                        subscriber.onComplete()
                                    } catch (e: Exception) {
                                        subscriber.onError(e)
                                    }
                                })
                            } else {
                                // it.message may be null. Here it is concatenated as "null", while
                                // the ApiException falls back to "nodata".
                                Log.e("TAG", "RxHttpReponseCompat ObservableTransformer" + it.message)
                                Observable.error<T>(ApiException(it.code, it.message ?: "nodata"))
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(contextActivity.bindToLifecycle())
            }

    /**
     * Has no lifecycle binding and no main-thread hop, so results arrive on an io thread. This
     * suits callers that have no screen. A null data fails with a NoDataException whose message is
     * "data为空".
     */
    fun <T> compatResultApplication(): ObservableTransformer<BaseBean<T>, T> =
            ObservableTransformer<BaseBean<T>, T> {
                it.flatMap { it ->
                    if (it.success()) {
                        Observable.create(ObservableOnSubscribe<T> { subscriber ->
                            try {
                                //data都为null,判断data的类型是无意义的, 直接抛出异常
                                if (it.data == null) {
                                    subscriber.onError(NoDataException(BaseException.codeNoData, "data为空"))
                                } else {
                                    // The !! cannot throw here because the null case was handled
                                    // just above.
                                    subscriber.onNext(it.data!!)
                                    subscriber.onComplete()
                                }
                            } catch (e: Exception) {
                                subscriber.onError(e)
                            }
                        })
                    } else {
                        Log.e("TAG", "RxHttpReponseCompat ObservableTransformer" + it.message)
                        Observable.error<T>(ApiException(it.code, it.message ?: "nodata"))
                    }
                }.observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
            }


    /**
     * On success it passes the whole BaseBeanList wrapper through without looking at its contents,
     * so an empty list still arrives as a normal onNext.
     */
    fun <T> compatResultWithList(contextActivity: BaseActivity): ObservableTransformer<BaseBeanList<T>, BaseBeanList<T>> =
            ObservableTransformer<BaseBeanList<T>, BaseBeanList<T>> {
                // For subscribeOn, the call closest to the source decides the thread. So this one
                // governs, and the one at 114 only repeats the same scheduler.
                it.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { it ->
                            if (it.success()) {
                                Observable.create(ObservableOnSubscribe<BaseBeanList<T>> { subscriber ->
                                    try {
                                        subscriber.onNext(it)
                                        subscriber.onComplete()
                                    } catch (e: Exception) {
                                        subscriber.onError(e)
                                    }
                                })
                            } else {
                                Log.e("TAG", "RxHttpReponseCompat ObservableTransformer" + it.message)
                                Observable.error<BaseBeanList<T>>(ApiException(it.code, it.message ?: "nodata"))
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(contextActivity.bindToLifecycle())
            }

    /**
     * BaseBeanNoData carries no payload, so success is signalled by one emission of a new Any()
     * object. Subscribers should rely on onNext happening, not on the value it carries.
     */
    fun compatResultWithNoData(contextActivity: BaseActivity): ObservableTransformer<BaseBeanNoData, Any> =
            ObservableTransformer<BaseBeanNoData, Any> {
                it.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { it ->
                            if (it.success()) {
                                Observable.create(ObservableOnSubscribe<Any> { subscriber ->
                                    try {
                                        // A fresh Any() is emitted each time, so no two emissions
                                        // are equal by identity.
                                        subscriber.onNext(Any() as Any)
                                        subscriber.onComplete()
                                    } catch (e: Exception) {
                                        subscriber.onError(e)
                                    }
                                })
                            } else {
                                Log.e("TAG", "RxHttpReponseCompat ObservableTransformer" + it.message)
                                Observable.error<Any>(ApiException(it.code, it.message ?: "nodata"))
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(contextActivity.bindToLifecycle())
            }


    /**
     * The activity and fragment overloads differ only in whose lifecycle ends the subscription;
     * both subscribe on Schedulers.io() and deliver on the main thread.
     */
    fun <T> normalTransformerBindLife(contextActivity: BaseActivity): ObservableTransformer<T, T> {
        // Threading matches normalTransformer. The only addition is the activity lifecycle binding
        // applied last.
        return ObservableTransformer { upstream ->
            upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(contextActivity.bindToLifecycle())
        }
    }

    /**
     * This overload ends the stream according to the fragment's lifecycle instead of the
     * activity's. That matters when a fragment is removed while its activity stays alive.
     */
    fun <T> normalTransformerBindLife(contextFragment: BaseFragment): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(contextFragment.bindToLifecycle())
        }
    }
}
