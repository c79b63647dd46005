/*
 * Builds multipart form parts for OkHttp. Companion helpers wrap a String or Int in a RequestBody
 * typed multipart/form-data, and instances collect these parts under keys through chained
 * putRequestBodyMap calls. build returns the backing map itself, so later puts still show up in
 * it.
 */
package com.valtetor.toys52.common.utils

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 构建 multipart 请求参数 Map
 */
class RequestBodyUtils {
    companion object {
        val MULTIPART_FORM_DATA: String = "multipart/form-data"

        /***
         * 用来发送String数据
         */
        fun createFormDataRequestBody(descriptionString: String?): RequestBody {
            // A null String becomes an empty body; the Int overload passes null through, so a null
            // Int also ends up empty.
            return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString ?: "")
        }

        /***
         * 用来发送int数据
         */
        fun createFormDataRequestBody(descInt: Int?): RequestBody {
            return createFormDataRequestBody(descInt?.toString())
        }
    }

    fun build(): HashMap<String, RequestBody> {
        return mMap
    }

    private var mMap: HashMap<String, RequestBody> = HashMap<String, RequestBody>()

    /***
     * 将描述 整合成 <String,RequestBody>形式
     *
     * @param key 属性名 后台可以用以匹配对应的值
     * @param body 属性值
     * */
    fun putRequestBodyMap(key: String, body: RequestBody): RequestBodyUtils {
        // Putting a repeated key replaces the earlier body.
        mMap[key] = body
        return this
    }
}
