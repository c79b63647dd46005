/*
 * Writes bitmaps to disk. saveToFile picks the target file and format from the path, compresses at
 * quality 90 and returns the absolute path. saveImageToGallery calls it for the app image
 * location, then inserts a MediaStore row and sends a media-scan broadcast.
 */
package com.valtetor.toys52.common.utils.filterutils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

object ImageUtils {

    private const val TAG = "ImageUtils"

    /** 同一秒内保存的多张图片靠它区分文件名 */
    private val fileIndex = AtomicInteger()

    /**
     * 保存图片并返回文件路径。path 以 .jpg/.jpeg/.png 结尾时就是文件路径，否则是目录，
     * 文件名按时间生成（JPEG）。recycle 为 true 时保存后回收 bitmap。
     */
    @Throws(IOException::class)
    fun saveToFile(path: String, recycle: Boolean, bitmap: Bitmap?): String {
        if (bitmap == null) throw IOException("bitmap is null")
        val lower = path.lowercase()
        // The extension check ignores case, so a path ending in .PNG is used as given and saved as
        // PNG. Any other path is treated as a directory.
        val file = if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
            File(path)
        } else {
            // The counter is shared by all calls and is never reset. Two saves in the same second
            // therefore get different suffixes such as _4 and _5 instead of overwriting each
            // other.
            File(path, TimeUtils.dtFormat(Date(), "yyyyMMddHHmmss") + "_" + fileIndex.incrementAndGet() + ".jpg")
        }
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        val format = if (file.name.lowercase().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use {
            if (!bitmap.compress(format, 90, it)) throw IOException("compress failed: $file")
            it.flush()
        }
        // The bitmap is recycled only after the stream has closed without error. If compress
        // fails, the exception skips this step and the caller's bitmap is left as it was.
        if (recycle && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        TLog.d(TAG, "saveToFile : ${file.absolutePath}")
        return file.absolutePath
    }

    /**
     * 把图片存成 JPEG 并登记到系统相册，返回文件路径
     */
    @Throws(IOException::class)
    fun saveImageToGallery(context: Context, bitmap: Bitmap): String {
        // recycle is false, so the caller's bitmap stays usable after the gallery save.
        val path = saveToFile(Constants.APP_IMAGE, false, bitmap)
        val file = File(path)
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, path)
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            // 登记失败时图片仍在文件里
            TLog.e(TAG, "insert into media store failed : $e")
        }
        // The scan broadcast is sent whether the MediaStore insert succeeded or was logged as a
        // failure.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return path
    }
}
