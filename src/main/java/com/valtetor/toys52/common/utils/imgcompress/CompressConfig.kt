package com.valtetor.toys52.common.utils.imgcompress

/**
 * 压缩配置：长边最多 maxPixel 像素，文件最多 maxSize 字节
 */
class CompressConfig(val maxPixel: Int, val maxSize: Int)
