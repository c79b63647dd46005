/*
 * Adds authentication, client version and Accept headers to outgoing OkHttp requests before they
 * are sent. The intercept method picks a branch by HTTP method and rebuilds GET, POST and DELETE
 * requests with the same three headers. Every other method passes through untouched. If building
 * the headers throws, the request falls back to the original, so the call still proceeds without
 * them.
 */
package com.valtetor.toys52.common.interceptors

import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.data.DataCenter
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class CommonParamsInterceptor : Interceptor {

    companion object {
        /**
         * Exposed through getJsonMediaType, so callers that build JSON request bodies share one
         * parsed media type.
         */
        private val jsonMediaType = MediaType.parse("application/json; charset=utf-8")

        fun getJsonMediaType() = jsonMediaType
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Assigned in every branch and again in the catch, so it always holds a request when
        // proceed runs.
        var request: Request
        try {
            // Methods other than GET, POST and DELETE, such as PUT or PATCH, reach the else branch
            // and are sent without these headers.
            when (originalRequest.method()) {
                "GET" -> {
                    //非全局公共参数形式
                    request = originalRequest
                        .newBuilder()
                        .header(
                            "X-Auth-Token",
                            DataCenter.getInstance().getToken()
                        )
                        .header(
                            "X-Client",
                            "android/${ToysApplication.instance?.let { SystemUtils.getLocalVersionName(it) }}"
                        )
                        .header("Accept", "application/json, text/plain,,image/webp, */*")
                        .build()
                }
                "POST" -> {
                    //非全局公共参数形式
                    request = originalRequest
                        .newBuilder()
                        .header("X-Auth-Token", DataCenter.getInstance().getToken())
                        .header(
                            "X-Client",
                            "android/${ToysApplication.instance?.let { SystemUtils.getLocalVersionName(it) }}"
                        )
                        .header("Accept", "application/json, text/plain,,image/webp, */*")
                        .build()
                }
                "DELETE" -> {
                    // As in the GET and POST branches, header() replaces any value already set
                    // under the same name, so these values override per-request ones. When the
                    // application instance is null, the let yields null and the X-Client value
                    // becomes the text android/null.
                    request = originalRequest

                        .newBuilder()
                        .header("X-Auth-Token", DataCenter.getInstance().getToken())
                        .header(
                            "X-Client",
                            "android/${ToysApplication.instance?.let { SystemUtils.getLocalVersionName(it) }}"
                        )
                        .header("Accept", "application/json, text/plain,,image/webp, */*")
                        .build()
                }
                else -> {
                    request = originalRequest
                }
            }
        } catch (e: Exception) {
            // A failure in the token or version lookup lands here. The stack trace is printed and
            // the unmodified request goes out instead of the call failing.
            e.printStackTrace()
            request = originalRequest
        }
        return chain.proceed(request)
    }

}
