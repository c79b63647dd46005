package com.valtetor.toys52.common.interceptors

import com.valtetor.toys52.data.http.ApiService
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class MoreBaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val oldUrl = oldRequest.url()
        val newRequestBuilder = oldRequest.newBuilder()
        // The base URL must parse as an http or https URL. A null result makes the !! below throw,
        // and any path in the base URL is not applied.
        val tempBaseUrl = HttpUrl.parse(ApiService.getBaseUrl())
        val currentUrl = oldUrl.newBuilder()
            .scheme(tempBaseUrl!!.scheme())
            .host(tempBaseUrl.host())
            .port(tempBaseUrl.port())
            .build()

        val currentRequest = newRequestBuilder.url(currentUrl).build()
        return chain.proceed(currentRequest)
    }
}
