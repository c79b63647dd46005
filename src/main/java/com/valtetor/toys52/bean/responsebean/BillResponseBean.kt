/*
 * Plain holder for a ticket record, with ids and status as integers and time, address, notice, QR
 * code, title and creation date as nullable strings.
 */
package com.valtetor.toys52.bean.responsebean

class BillResponseBean {

    var id: Int = 0
    var ticket_id: Int = 0
    var status: Int = 0
    var ticket_time: String? = null
    var ticket_address: String? = null
    var ticket_notice: String? = null
    var qrcode: String? = null
    var ticket_title: String? = null
    var create_date: String? = null
}
