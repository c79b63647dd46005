/*
 * Carries the nickname and customer id returned after a nickname update.
 */
package com.valtetor.toys52.bean.responsebean

class UpdateUserNickResponseBean {
    var user_nick:String?=null
    var customer_id:String?=null
}
