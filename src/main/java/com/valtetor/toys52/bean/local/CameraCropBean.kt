package com.valtetor.toys52.bean.local

import android.graphics.Bitmap
import android.net.Uri

/**
 * @Title: 系统照相、裁剪参数
 */
class CameraCropBean {

    // 相机和裁剪完成的临时回调Uri
    /** 返回的uri，接收数据  */
    var fileUri: Uri? = null
    /** 最终裁剪所的的uri，缓存到sd卡中  */
    var uri: Uri? = null
    /** 是否裁剪  */
    var crop: Boolean = true
    /** 剪裁框的比例  */
    var aspectX: Int = 0
    var aspectY: Int = 0
    /** 裁剪结果的宽度  */
    var outputX: Int = 0
    var outputY: Int = 0
    /** 是否能直接返回数据  */
    var returnData: Boolean = false
    /** 输出格式  */
    var outputFormat: String? = null

    /**
     * This constructor leaves outputFormat null, unlike the full constructor, which always fills
     * it.
     */
    constructor()

    /**
     * @param crop         是否要剪裁
     * @param aspectX      剪裁框的比例
     * @param aspectY
     * @param outputX      剪裁结果的宽度
     * @param outputY
     * @param returnData   是否能直接返回数据
     * @param uri          剪裁结果的目标位置
     * @param fileUri      剪裁后的临时目标位置
     * @param outputFormat 图片保存格式
     * @see Bitmap.CompressFormat
     */
    constructor(
        crop: Boolean,
        aspectX: Int,
        aspectY: Int,
        outputX: Int,
        outputY: Int,
        returnData: Boolean,
        uri: Uri?,
        fileUri: Uri?,
        outputFormat: String?
    ) {
        this.crop = crop
        this.aspectX = aspectX
        this.aspectY = aspectY
        this.outputX = outputX
        this.outputY = outputY
        this.returnData = returnData
        this.uri = uri
        this.fileUri = fileUri
        // A null format falls back to the PNG enum's name, "PNG", so this constructor never leaves
        // outputFormat null.
        this.outputFormat = outputFormat ?: Bitmap.CompressFormat.PNG.toString()
    }


    companion object {
        var CROP_ACTION = "com.android.camera.action.CROP"
        var CROP_DATA_AND_TYPE = "image/*"

        /**
         * 获取普通的正方形剪裁参数
         */
        fun genCommonSquareCameraCropBean(returnData: Boolean, uri: Uri?, fileUri: Uri?): CameraCropBean {
            // Square crop: 1:1 frame with a 300x300 output, and the output format defaults to PNG.
            return CameraCropBean(true, 1, 1, 300, 300, returnData, uri, fileUri, null)
        }

        /**
         * 获取普通的矩形剪裁参数
         */
        fun genCommonRectCameraCropBean(returnData: Boolean, uri: Uri?, fileUri: Uri?): CameraCropBean {
            // The 3:1 frame matches the 960x320 output (960 / 320 = 3).
            return CameraCropBean(true, 3, 1, 960, 320, returnData, uri, fileUri, null)
        }
    }
}
