/*
 * Pairs a cross id, defaulting to 0, with an optional name.
 */
package com.valtetor.toys52.bean.responsebean

class SplashCrossResponseBean {

    var cross_id = 0
    var cross_name: String? = null
}
