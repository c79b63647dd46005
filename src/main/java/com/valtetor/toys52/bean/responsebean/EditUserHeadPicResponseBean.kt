/*
 * Holds a head picture edit result: customer id and image string.
 */
package com.valtetor.toys52.bean.responsebean

class EditUserHeadPicResponseBean {
    var customer_id: Int = 0
    var user_image: String? = null
}
