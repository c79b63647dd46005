/*
 * Describes one uploaded album file: its server name, url and upload order, plus a compressed
 * local path.
 */
package com.valtetor.toys52.bean.responsebean

class UploadAlbumResponseBean {
    var filename:String?=null
    var url:String?=null
    var upload_sort:Int = 0
    var compressedPath:String?=null

    /**
     * compressedPath is left out of this text form.
     */
    override fun toString(): String {
        return "UserInfoResponseBean{" +
                "filename='" + filename + '\''+
                ", url='" + url + '\''+
                ", upload_sort=" + upload_sort +
                '}'
    }
}
