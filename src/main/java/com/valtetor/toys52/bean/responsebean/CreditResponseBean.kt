/*
 * Holds a paged credit history: an offset plus entries with exp and gold totals, a timestamp, a
 * date string and per-event times, exp and gold.
 */
package com.valtetor.toys52.bean.responsebean

class CreditResponseBean {
    var offset: Int = 0
    var items: List<ItemsBean>? = null

    class ItemsBean {
        var count_exp: Int = 0
        var count_gold: Int = 0
        var create_at: Int = 0
        var date: String? = null
        var events: List<EventsBean>? = null

        class EventsBean {
            var event_name: String? = null
            var name: String? = null
            var times: Int = 0
            var exp: Int = 0
            var gold: Int = 0
        }
    }
}
