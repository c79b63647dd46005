/*
 * Contract for a batch image compressor. compress starts the work, and the listener later receives
 * either the updated image list or a failure message; the list and the message may be null.
 */
package com.valtetor.toys52.common.utils.imgcompress

import com.valtetor.toys52.bean.local.lubancompress.TImage
import java.util.ArrayList

/**
 * 图片压缩
 */
interface CompressImage {

    fun compress()

    /**
     * 结果在主线程回调
     */
    interface CompressListener {
        /** 全部压缩完成，每张图的 compressPath 为压缩后的文件 */
        fun onCompressSuccess(images: ArrayList<TImage>)

        fun onCompressFailed(images: ArrayList<TImage>?, msg: String?)
    }
}
