/*
 * Renders a text string as a QR code bitmap. ZXing encodes it into a bit matrix sized from dp
 * values converted by SystemUtils.dip2px; the matrix is copied into an ARGB pixel array, and that
 * array fills the bitmap. Any exception is printed and null is returned.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object QRcodeUtils {

    fun createCode(context: Context, content: String, width: Float, height: Float): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            //生成二维矩阵,编码时指定大小
            val matrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                SystemUtils.dip2px(width.toInt()),
                SystemUtils.dip2px(height.toInt())
            )
            //二维矩阵转为一维像素数组,也就是一直横着排了

            val width = matrix.width
            // These shadow the width and height parameters, so from here the matrix size drives
            // the loops.
            val height = matrix.height
            val pixels = IntArray(width * height)
            var y = 0
            while (y < height) {
                for (x in 0 until width) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with width 3, module (x=1, y=2) lands at
                        // index 2*3+1 = 7. Set modules are opaque black and the rest opaque white.
                        pixels[y * width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * width + x] = 0xffffffff.toInt()
                    }
                }
                y++
            }
            //生成二维码图片
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
