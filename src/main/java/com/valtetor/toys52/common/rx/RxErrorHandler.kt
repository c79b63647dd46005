/*
 * Turns any Throwable from an Rx chain into a BaseException with a code and a user-facing message,
 * then can show that message as a short toast. handleError is the entry point and showErrorToast
 * is meant for its result. The Context is held only for message lookup.
 */
package com.valtetor.toys52.common.rx

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valtetor.toys52.bean.local.ErrorMsgBean
import com.valtetor.toys52.common.exception.ApiException
import com.valtetor.toys52.common.exception.BaseException
import com.valtetor.toys52.common.exception.ErrorMessageFactory
import com.valtetor.toys52.common.exception.NoDataException
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.adapter.rxjava2.HttpException

/**
 * @description Rx 错误处理
 */
class RxErrorHandler(private val mContext: Context) {

    /**
     * The first matching type picks the code; ConnectException is tested before its superclass
     * SocketException, though both give the same code.
     */
    fun handleError(e: Throwable): BaseException {
        val baseException = BaseException()
        if (e is ApiException) {
            baseException.code = e.code
            baseException.displayMessage = e.displayMessage
        } else if (e is JsonParseException) {
            baseException.code = BaseException.codeServer
        } else if (e is UnknownHostException) {
            baseException.code = BaseException.codeSocketUnreachable
        } else if (e is SocketTimeoutException) {
            baseException.code = BaseException.codeSocketTimeout
        } else if (e is ConnectException) {
            baseException.code = BaseException.codeSocketUnreachable
        } else if (e is SocketException) {
            baseException.code = BaseException.codeSocketUnreachable
        } else if (e is ConnectException) {
            //网络阻塞异常
            baseException.code = BaseException.codeSocketUnreachable
        } else if (e is NoDataException) {
            //没有数据异常
            baseException.code = e.code
        } else if (e is HttpException) {
            // The raw HTTP status, such as 404, becomes the code.
            baseException.code = e.code()
            val errorBody = e.response()?.errorBody()
            try {
                // A missing body or one that is not ErrorMsgBean JSON throws somewhere in this
                // block; that is only logged, and the status code is kept.
                val errorResponse = errorBody?.string()
                val errorMsgBean = Gson().fromJson(errorResponse, ErrorMsgBean::class.java)
                baseException.displayMessage = errorMsgBean.message
            } catch (exception: Exception) {
                TLog.e("RxErrorHandler", " Error, msg = ${exception.localizedMessage}")
            }
        } else { //无网络
            // Every throwable not matched above, of whatever kind, is treated as having no
            // network.
            baseException.code = BaseException.codeNetwork
        }

        // The factory's result replaces any message the branches above set.
        baseException.displayMessage = ErrorMessageFactory.getErrorMessage(mContext, baseException)
        return baseException
    }

    fun showErrorToast(e: BaseException) {
        // TextUtils.isEmpty is true for null too, so no empty toast appears.
        if (!TextUtils.isEmpty(e.displayMessage)) {
            ToastUtil.showShortToast(e.displayMessage.toString())
        }
    }

    // Intentionally does nothing.
    fun logMessage(msg: String) {
    }
}
