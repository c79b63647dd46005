/*
 * Carries the verification code string, which stays null until set.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * @desciption 发送验证码返回bean
 */
class SendVertifyCodeResponseBean {
    var verify_code: String? = null
}
