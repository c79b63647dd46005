/*
 * Error-handling subscriber that drives a BaseView's loading indicator. It calls showLoading on
 * subscribe unless setShowProgress(false) was called, hideLoading on completion, and showError
 * with an empty string after the base onError has finished.
 */
package com.valtetor.toys52.common.rx.subscriber

import android.content.Context

import com.valtetor.toys52.common.exception.BaseException
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.disposables.Disposable

abstract class ProgressSubcriber<T>(context: Context, mView: BaseView) : ErrorHandlerSubscriber<T>(context) {

    private val view: BaseView = mView
    private var showProgress = true

    /**
     * Returns this so it can be chained onto construction; it must be called before subscribing,
     * because onSubscribe reads the flag.
     */
    fun setShowProgress(isShowProgress: Boolean): ProgressSubcriber<T> {
        this.showProgress = isShowProgress
        return this
    }

    override fun onSubscribe(disposable: Disposable) {
        if (showProgress) {
            view.showLoading()
        }
    }

    override fun onComplete() {
        view.hideLoading()
    }

    override fun onErrorHandled(baseException: BaseException?) {
        view.showError("")
    }
}
