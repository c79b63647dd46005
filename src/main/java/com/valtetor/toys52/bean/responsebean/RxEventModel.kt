/*
 * Pairs a numeric event id with an optional event name.
 */
package com.valtetor.toys52.bean.responsebean

class RxEventModel(
        //事件id
        var eventId: Int,
        //事件名称
        var eventName: String?
) {

}
