/*
 * Image-processing singleton built on BitmapFactory and RenderScript. blur shrinks a bitmap to 40%
 * of its size and applies an intrinsic Gaussian blur. compressImage(filePath) subsamples oversized
 * photos and saves a re-encoded copy through ImageUtils, while compressImage(Bitmap) lowers JPEG
 * quality step by step until the encoding fits within compressKB. readPictureDegree reads the EXIF
 * orientation and, for 90, 180 or 270 degrees, rewrites the file upright as PNG through
 * compressHeadPhoto; compressImage(filePath) calls it first. compressKB (600 KB) and
 * compressLength (1280 px) can be read from outside but are set only within this class.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur

import com.valtetor.toys52.bean.local.CompressModel
import com.valtetor.toys52.common.utils.filterutils.ImageUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class CompressImageUtils private constructor() {

    protected var TAG = CompressImageUtils::class.java.simpleName

    companion object {

        private var BITMAP_SCALE = 0.4f
        //单位是k，千字节
        var compressKB = 600
            private set

        var compressLength = 1280
            private set

        var mCompressImageUtils: CompressImageUtils? = null

        /**
         * Creates the shared instance lazily and checks again while holding the class lock, so two
         * threads arriving together still build only one instance.
         */
        fun get(): CompressImageUtils {
            if (mCompressImageUtils == null) {
                synchronized(CompressImageUtils::class.java) {
                    if (mCompressImageUtils == null) {
                        mCompressImageUtils = CompressImageUtils()
                    }
                }
            }
            return mCompressImageUtils!!
        }
    }

    fun blur(context: Context, radius: Float, image: Bitmap): Bitmap {

        // Example: a 1000x800 image is blurred at 400x320, and the returned bitmap keeps that
        // reduced size.
        val width = Math.round(image.width * BITMAP_SCALE)
        val height = Math.round(image.height * BITMAP_SCALE)
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context, RenderScript.ContextType.DEBUG)
        TLog.v(TAG, "create RenderScript 1")
        //构建高斯模糊脚本作用于rs
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        TLog.v(TAG, "create ScriptIntrinsicBlur 2")
        val bitmapConfig = inputBitmap.config
        //set Priority For the RenderScript
        rs.setPriority(RenderScript.Priority.NORMAL)
        TLog.v(TAG, "Bitmap.Config : $bitmapConfig")
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        TLog.v(TAG, "create Allocation tmpIn 3")
        val outputType = tmpIn.type
        // The output allocation reuses the input's type, so copyTo matches the dimensions of
        // outputBitmap.
        val tmpOut = Allocation.createTyped(rs, outputType)
        TLog.v(TAG, "create Allocation tmpOut 4")
        // The RenderScript blur intrinsic accepts radii greater than 0 and up to 25.
        theIntrinsic.setRadius(radius)
        TLog.v(TAG, "setRadius  5")
        theIntrinsic.setInput(tmpIn)
        TLog.v(TAG, "setInput tmpIn 6")
        theIntrinsic.forEach(tmpOut)
        TLog.v(TAG, "forEach tmpOut 7")
        tmpOut.copyTo(outputBitmap)

        // All RenderScript objects are released only after copyTo has moved the result into
        // outputBitmap.
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()

        outputType.destroy()
        rs.destroy()
        return outputBitmap
    }

    /**
     * 压缩图片
     * @param filePath
     * @param bm 质量压缩方法
     */
    fun compressHeadPhoto(filePath: String, bm: Bitmap) {
        val file = File(filePath)
        try {
            // The file at filePath is overwritten with PNG data, where the quality value 70 has no
            // effect; only FileNotFoundException is caught.
            bm.compress(Bitmap.CompressFormat.PNG, 70, FileOutputStream(file))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 按比例缩小图片
     * @param filePath 图片路径
     * @return 压缩结果
     */
    fun compressImage(filePath: String): CompressModel {
        // Called first so that an EXIF-rotated photo is rewritten upright before its bounds are
        // measured below.
        val digree = readPictureDegree(filePath)
        TLog.e(TAG, "filePath : $digree")
        val model = CompressModel()
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // This first pass decodes only the bounds; the flag is cleared next so the later
            // decodeFile returns real pixels.
            BitmapFactory.decodeFile(filePath, options)
            options.inJustDecodeBounds = false
            val w = options.outWidth
            val h = options.outHeight
            TLog.d(TAG, "w : " + w)
            TLog.d(TAG, "h : " + h)
            //当长 > 比较长度 / 宽 > 比较长度 则进行压缩，否则跳过
            if (w > compressLength || h > compressLength) {
                /* 按比例求缩放数
                 * option.inSampleSize = 2 则宽高都变为 1/2
                 * */
                val maxL = Math.max(w, h)
                TLog.d(TAG, "maxL : " + maxL)
                val scaleF = maxL / compressLength.toFloat()
                TLog.d(TAG, "will scaleF : " + scaleF)
                // floor gives the sample factor. Example: 3000x2000 gives 3000/1280 = 2.34, so
                // inSampleSize is 2 and the result is about 1500x1000. Sides from 1281 to 2559
                // give 1, which means re-encoding without subsampling, and BitmapFactory rounds
                // other values down to a power of two, so 3 acts as 2.
                val scale = Math.floor(scaleF.toDouble()).toInt()
                TLog.d(TAG, "will scale : " + scale)
                //按计算出的缩放数进行采样
                options.inSampleSize = scale
                TLog.d(TAG, "newOpts.inSampleSize : " + options.inSampleSize)
                val bitmap = BitmapFactory.decodeFile(filePath, options)

                val ow = options.outWidth
                val oh = options.outHeight
                TLog.d(TAG, "ow : " + ow)
                TLog.d(TAG, "oh : " + oh)

                val baos = ByteArrayOutputStream()
                // The image is encoded as JPEG at quality 80 and decoded again as RGB_565, which
                // uses 2 bytes per pixel instead of the 4 used by ARGB_8888, before ImageUtils
                // saves it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)

                val rgb565Options = BitmapFactory.Options()
                rgb565Options.inPreferredConfig = Bitmap.Config.RGB_565
                val fis = ByteArrayInputStream(baos.toByteArray())
                val rgb565Bitmap = BitmapFactory.decodeStream(fis, null, rgb565Options)

                //压缩好比例大小后再进行质量压缩
                model.filePath = ImageUtils.saveToFile(Constants.APP_IMAGE,true,rgb565Bitmap)

                baos.close()
                rgb565Bitmap!!.recycle()
                fis.close()
                bitmap.recycle()
            } else {
                // Images no larger than 1280 on either side keep their original path and are not
                // re-encoded.
                model.filePath = filePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return model
    }

    /**
     * A null stream returns null; otherwise the image is decoded and re-encoded as lossless PNG,
     * so the result can be larger than the input.
     */
    fun compressImageTotalPercent(inputStream: InputStream?): ByteArray? {
        var insideInputStream = inputStream
        if (insideInputStream != null) {
        } else return null

        val image = BitmapFactory.decodeStream(insideInputStream)
        val outputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        return outputStream.toByteArray()
    }

    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    fun readPictureDegree(path: String): Int {
        var degree = 0
        // The full image is decoded up front, but it is used only when a rotation is needed.
        val bitmap = BitmapFactory.decodeFile(path)
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Any other orientation value, including flipped ones, leaves degree at 0 and the file
            // unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (degree != 0) {
            // Rewrites the original path with the rotated image, so later reads of the file see it
            // upright.
            compressHeadPhoto(path, rotaingImageView(degree, bitmap))
        }
        return degree
    }

    fun rotaingImageView(angle: Int, bitmap: Bitmap): Bitmap {
        var bitmap = bitmap
        val matrix = Matrix()
        // A positive angle rotates clockwise, and 90 or 270 swaps width and height in the new
        // bitmap.
        matrix.postRotate(angle.toFloat())
        println("angle=$angle")
        // 创建新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        return bitmap
    }


    /**
     * 质量压缩
     */
    fun compressImage(image: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        //压缩到流中去，最大90%,压缩后再解码
        var options = 90
        // The first encode at quality 90 is tested. Each loop pass re-encodes at the current
        // quality and then lowers it by 10, so the second encode also runs at 90, followed by 80,
        // 70 and so on.
        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        // Integer division truncates, so 615,000 bytes counts as 600 KB and ends the loop.
        while (baos.toByteArray().size / 1024 > compressKB) {//循环判断如果压缩后图片(单位为K)是否大于 compressKB ,大于继续压缩,质量压缩一直进行,直到压缩到小于这 个数字做结束处理:
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        val bitmap = BitmapFactory.decodeStream(isBm, null, null)

        return bitmap
    }
}//end for class
