/*
 * Carries one image's media id and path, both nullable. toString prints both, and a null prints as
 * null.
 */
package com.valtetor.toys52.bean.local

/**
 * 相册里的一张图片：媒体库 id 和文件路径
 */
class AlbumItemData {
    var imageId: String? = null
    var imagePath: String? = null

    override fun toString(): String {
        return "AlbumItemData{imageId='$imageId', imagePath='$imagePath'}"
    }
}
