/*
 * Response fields for an album deletion: the collection id and the customer id.
 */
package com.valtetor.toys52.bean.responsebean

class AlbumDeleteReponseBean {
    /**
     * collection_id
     */
    var collection_id: Int = 0

    /**
     * customer_id
     */
    var customer_id: Int = 0

}
