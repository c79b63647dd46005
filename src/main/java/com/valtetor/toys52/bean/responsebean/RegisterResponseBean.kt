/*
 * Carries the access token returned on registration, which is null if the reply has none.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * 注册结果
 */
class RegisterResponseBean {
    var access_token: String? = null
}
