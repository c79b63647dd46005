/*
 * Carries only the access token, which stays null until set.
 */
package com.valtetor.toys52.bean.responsebean

class LoginResponseBean {
    var access_token: String? = null
}
