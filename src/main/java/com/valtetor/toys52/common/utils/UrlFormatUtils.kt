/*
 * Builds a sized image URL by inserting the url, a width and a height into the img_url_format
 * string resource. getFormatUrl takes the size from the ImageView, and for a dimension still 0
 * because the view has not been laid out, uses the default pair of the given image type. The five
 * type constants are the only values the IMG_TYPE annotation accepts.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.widget.ImageView

import androidx.annotation.IntDef

import com.valtetor.toys52.R

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * 按 ImageView 的尺寸（或按图片类型的默认尺寸）格式化图片 url
 */
class UrlFormatUtils {
    private val TAG = UrlFormatUtils::class.java.simpleName

    /**
     * Source-retained IntDef lets lint flag callers passing an int outside the five type
     * constants; nothing of it exists at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(IMAGE_TEXT, IMAGE_ICON, LONG_IMAGE, IMAGE_MSG, AVATAR)
    private annotation class IMG_TYPE

    companion object {
        const val IMAGE_TEXT = -0x222222
        const val IMAGE_ICON = -0x555555
        const val LONG_IMAGE = -0x333333
        const val IMAGE_MSG = -0x444444
        const val AVATAR = -0x111111

        private var DEFAULT_IMAGE_TEXT_W = 400
        private var DEFAULT_IMAGE_TEXT_H = 250
        private var DEFAULT_AVATAR_W = 200
        private var DEFAULT_AVATAR_H = 200

        private var DEFAULT_LONG_IMAGE_W = 50
        private var DEFAULT_LONG_IMAGE_H = 50
        private var DEFAULT_IMAGE_MSG_W = 60
        private var DEFAULT_IMAGE_MSG_H = 60

        private var DEFAULT_IMAGE_ICON_W = 400
        private var DEFAULT_IMAGE_ICON_H = 400

        fun getFormatUrl(imageView: ImageView, url: String, @IMG_TYPE imgType: Int): String {
            var width = imageView.width
            var height = imageView.height

            // Starts from the IMAGE_TEXT defaults, 400x250, which also apply to any value no
            // branch matches.
            var defaultWidth = DEFAULT_IMAGE_TEXT_W
            var defaultHeight = DEFAULT_IMAGE_TEXT_H
            when (imgType) {
                IMAGE_TEXT -> {
                    defaultWidth = DEFAULT_IMAGE_TEXT_W
                    defaultHeight = DEFAULT_IMAGE_TEXT_H
                }
                IMAGE_ICON -> {
                    defaultWidth = DEFAULT_IMAGE_ICON_W
                    defaultHeight = DEFAULT_IMAGE_ICON_H
                }
                LONG_IMAGE -> {
                    defaultWidth = DEFAULT_LONG_IMAGE_W
                    defaultHeight = DEFAULT_LONG_IMAGE_H
                }
                IMAGE_MSG -> {
                    defaultWidth = DEFAULT_IMAGE_MSG_W
                    defaultHeight = DEFAULT_IMAGE_MSG_H
                }
                AVATAR -> {
                    defaultWidth = DEFAULT_AVATAR_W
                    defaultHeight = DEFAULT_AVATAR_H
                }
            }

            //如果图片尚未得到尺寸，那就给点默认大小
            if (width == 0)
                // Each side is replaced on its own: a view measured 300 wide but 0 high with
                // IMAGE_ICON yields 300x400, and an unmeasured AVATAR view yields 200x200.
                width = defaultWidth
            if (height == 0)
                height = defaultHeight

            val formatUrl = imageView.context.resources.getString(R.string.img_url_format, url, width, height)
            // Logged at error level on every call.
            TLog.e("UrlFormatUtils", "formatUrl : $formatUrl")
            return formatUrl
        }
    }
}
