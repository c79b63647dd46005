/*
 * A single nullable image path, null when the reply lacks it.
 */
package com.valtetor.toys52.bean.responsebean

/**
 * 图形验证码, url 相对于 ApiService.api.baseImgUrl
 */
class ImgVertifyCodeModel {
    var url: String? = null
}
