/*
 * Compresses a list of TImage entries on an RxJava io thread and reports on the main thread.
 * compressOne runs once per image, in list order, and writes compressPath and isCompressed into
 * that same TImage. The listener then gets the same list object back. Each image is decoded with a
 * power-of-two sample, then scaled and rotated through one Matrix, and its JPEG quality is stepped
 * down until the bytes fit.
 */
package com.valtetor.toys52.common.utils.imgcompress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.valtetor.toys52.bean.local.lubancompress.TImage
import com.valtetor.toys52.common.utils.TLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * 在后台线程逐张压缩：缩放到长边不超过 [CompressConfig.maxPixel]，转正，
 * 再降低 JPEG 质量直到不超过 [CompressConfig.maxSize]，写入缓存目录下 compress 文件夹。
 * 原图不会被改动。
 */
class CompressImageImpl private constructor(
    context: Context,
    private val config: CompressConfig,
    private val images: ArrayList<TImage>,
    private val listener: CompressImage.CompressListener
) : CompressImage {

    private val outDir = File(context.applicationContext.cacheDir, "compress")

    companion object {
        private const val TAG = "CompressImageImpl"

        // This is the only way to build an instance. compressOne later writes its results into the
        // TImage objects of the list passed here.
        fun of(context: Context, config: CompressConfig, images: ArrayList<TImage>,
               listener: CompressImage.CompressListener): CompressImage =
            CompressImageImpl(context, config, images, listener)
    }

    override fun compress() {
        // An empty list fails at once on the calling thread, without going through the schedulers.
        if (images.isEmpty()) {
            listener.onCompressFailed(images, "没有图片")
            return
        }
        Observable.fromCallable {
            // An exception from any image ends the whole batch. Images already processed keep
            // their compressPath, and onCompressFailed receives the full list.
            images.forEachIndexed { index, image -> compressOne(image, index) }
            images
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onCompressSuccess(it) }, {
                TLog.e(TAG, "compress failed : $it")
                listener.onCompressFailed(images, it.message)
            })
    }

    private fun compressOne(image: TImage, index: Int) {
        val path = image.originalPath ?: throw IOException("图片路径为空")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("无法读取图片 $path")
        // 先按 2 的幂缩小解码，再精确缩放
        var sample = 1
        // For example, a long side of 4000 with maxPixel 1080 gives sample 2, because 4000/2 =
        // 2000 ≥ 1080 but 4000/4 = 1000 is not. The decode is then about 2000 pixels, and a matrix
        // scale of 0.54 brings it to 1080.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= config.maxPixel) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        var bitmap = BitmapFactory.decodeFile(path, options) ?: throw IOException("无法读取图片 $path")
        val longSide = Math.max(bitmap.width, bitmap.height)
        val matrix = Matrix()
        if (longSide > config.maxPixel) {
            val scale = config.maxPixel.toFloat() / longSide
            matrix.postScale(scale, scale)
        }
        val degree = readDegree(path)
        if (degree != 0) {
            // The rotation is posted after the scale, so a single createBitmap call applies both.
            matrix.postRotate(degree.toFloat())
        }
        if (!matrix.isIdentity) {
            val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can return the same bitmap, and that one must not be recycled while it
            // is still in use.
            if (transformed != bitmap) bitmap.recycle()
            bitmap = transformed
        }
        val out = ByteArrayOutputStream()
        var quality = 90
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Quality drops by 10 from 90 and stops at 10, even if the output is still larger than
        // maxSize.
        while (out.size() > config.maxSize && quality > 10) {
            quality -= 10
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        bitmap.recycle()
        if (!outDir.exists()) outDir.mkdirs()
        // File names join the current milliseconds with the list index, so images from one batch
        // get distinct names.
        val file = File(outDir, "${System.currentTimeMillis()}_$index.jpg")
        FileOutputStream(file).use { out.writeTo(it) }
        TLog.d(TAG, "compressed $path -> ${file.absolutePath} (${out.size()} bytes, quality $quality)")
        image.compressPath = file.absolutePath
        image.isCompressed = true
    }

    /**
     * Only the three plain rotations are honoured. Mirrored orientations and files whose EXIF
     * cannot be read count as 0.
     */
    private fun readDegree(path: String): Int = try {
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }
}
