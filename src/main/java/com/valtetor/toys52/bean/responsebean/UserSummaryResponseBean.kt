/*
 * Carries the summary text and customer id returned for a user.
 */
package com.valtetor.toys52.bean.responsebean

class UserSummaryResponseBean{
    var user_summary:String?=null
    var customer_id:String?=null
}
