/*
 * Builds the compression settings used for posted photos. The KB limit is multiplied by 1024 to
 * give bytes, so a limit of 200 becomes 204800.
 */
package com.valtetor.toys52.common.utils

import com.valtetor.toys52.common.utils.imgcompress.CompressConfig

object TakePhotoUtils {

    /**
     * 发布图片的压缩配置：长边不超过 [CompressImageUtils.compressLength] 像素，
     * 文件不超过 [CompressImageUtils.compressKB] KB
     */
    fun getCompressConfig(): CompressConfig =
        CompressConfig(CompressImageUtils.compressLength, CompressImageUtils.compressKB * 1024)
}
