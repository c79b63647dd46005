/*
 * Base Rx subscriber that turns a stream error into a BaseException through RxErrorHandler, then
 * either logs its message or shows an error toast, and opens the login screen when
 * BaseException.isAuthFailure reports an auth failure. onSubscribe and onComplete do nothing here.
 * Subclasses react through the open hooks shouldHandleError, shouldShowRawMessage and
 * onErrorHandled; onErrorHandled runs at the end of every onError call, with null when no
 * BaseException was produced.
 */
package com.valtetor.toys52.common.rx.subscriber

import android.content.Context
import android.util.Log

import cc.topop.gacha2.common.rx.subscriber.DefaultSubscriber

import com.valtetor.toys52.common.exception.BaseException
import com.valtetor.toys52.common.rx.RxErrorHandler
import com.valtetor.toys52.common.utils.DIntent

import io.reactivex.disposables.Disposable

/**
 * 统一处理请求错误，需要登录时跳转到登录页
 */
abstract class ErrorHandlerSubscriber<T>(mContext: Context) : DefaultSubscriber<T>() {
    protected open var context: Context = mContext
    /**
     * Nullable, and onError reads it only through ?., so when it is null every error takes the
     * printStackTrace branch and the login redirect is skipped.
     */
    protected var errorHandler: RxErrorHandler? = RxErrorHandler(context)

    private fun redirectToLogin() {
        DIntent.showLoginActivity(context)
    }

    protected open fun shouldHandleError(baseException: BaseException): Boolean {
        return true
    }

    override fun onSubscribe(disposable: Disposable) {}

    override fun onComplete() {}


    override fun onError(e: Throwable) {
        val baseException = errorHandler?.handleError(e)

        if (null == baseException) {
            e.printStackTrace()
            Log.d("ErrorHandlerSubscriber", e.message)
        } else {
            errorHandler?.let{
                if (shouldHandleError(baseException)) {
                    // Bad-request errors, and all errors once a subclass returns true from
                    // shouldShowRawMessage, are only logged rather than toasted; a null
                    // displayMessage logs the fixed fallback text.
                    if (baseException.code == BaseException.codeBadRequest || shouldShowRawMessage()) {
                        it.logMessage(baseException.displayMessage ?: "error msg is empty")

                    } else {
                        it.showErrorToast(baseException)
                    }
                }
            }

            // Checked outside shouldHandleError, so the login redirect still happens when a
            // subclass suppresses the toast or log.
            if (BaseException.isAuthFailure(baseException)) {
                redirectToLogin()
            }
        }
        onErrorHandled(baseException)
    }

    protected open fun onErrorHandled(baseException: BaseException?) {}
    protected open fun shouldShowRawMessage(): Boolean {
        return false
    }
}
