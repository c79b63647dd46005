/*
 * Helpers for moving Android images between forms: resources into Bitmaps, file or content Uris
 * into file paths, a View's drawing cache into a Bitmap, and Bitmaps into PNG or JPEG files or a
 * PNG byte array. The save methods write either under a 52Toys folder in external storage or into
 * the app's files directory, and return the target file's absolute path. computeBmpSize reads only
 * the image header, and getBmpMsg logs those dimensions together with the file size in KB.
 */
package com.valtetor.toys52.common.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import com.valtetor.toys52.ToysApplication

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object BitmapUtils {

    /**
     * 获取文件参数
     * @param srcImg 原文件
     * @return IntArray(2)，分别表示宽高
     */
    private fun computeBmpSize(srcImg: File): IntArray {
        val options = BitmapFactory.Options()

        /* 设为 true 表示解析Bitmap对象，该对象不占内存 */
        options.inJustDecodeBounds = true

        /* 设置缩放比例 */
        options.inSampleSize = 1

        // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
        // filled in, and they stay -1 if the file cannot be decoded.
        BitmapFactory.decodeFile(srcImg.absolutePath, options)
        val bmpSize = IntArray(2)
        bmpSize[0] = options.outWidth
        bmpSize[1] = options.outHeight

        return bmpSize
    }

    /**
     * 获取文件参数
     */
    private fun getBmpMsg(targetFile: File, prefix: String) {
        val bmpSize = computeBmpSize(targetFile)
        // shr 10 divides the byte length by 1024, so a file of 2,500,000 bytes logs as 2441k.
        TLog.e("TAG", prefix+" ： " + String.format(Locale.CHINA, "参数：%d*%d, %dk", bmpSize[0], bmpSize[1], targetFile.length() shr 10))
    }
    /**
     * 矢量图转换成Bitmap
     */
    fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        // Above API 21 the drawable is rasterised at its intrinsic size onto an ARGB_8888 canvas
        // and !! throws if the id resolves to nothing; on API 21 and below decodeResource is used,
        // which returns null for a resource that is not a raster image.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            // The bounds must cover the whole canvas so that the drawable fills the bitmap
            // exactly.
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
        return bitmap
    }

    /**
     * 从 file 或 content 类型的 Uri 中获取图片的绝对路径
     */
    fun getMediaStoreImgAbsPath(context: Context, uri: Uri?): String? {
        // A null Uri, an unrecognised scheme, an empty cursor and a missing DATA column all lead
        // to a null result.
        if (uri == null) return null

        val scheme = uri.scheme
        var data: String? = null

        // A Uri without a scheme is treated like a file Uri, and its raw path is returned.
        if (scheme == null) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            // For content Uris the path is read from the MediaStore DATA column of the first row
            // the query returns.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

            val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    if (columnIndex > -1) {
                        data = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    fun getViewImageCache(view: View): Bitmap? {
        // Enabling and building the drawing cache makes drawingCache hold the rendered view; if no
        // cache is produced, the method returns null.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bm = view.drawingCache ?: return null
        val bitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height)
        view.destroyDrawingCache()
        return bitmap
    }
    /**
     * 将图像以 PNG 格式存储到 52Toys 目录
     * @param filename new file’s name
     * @return 文件的绝对路径
     */
    fun saveBitmap(bitmap: Bitmap, filename: String): String {
        // Always targets <external storage>/52Toys, and mkdir creates only that last directory
        // level. Exceptions are only printed, so the path is returned whether or not the write
        // succeeded.
        val path = Environment.getExternalStorageDirectory().toString() + "/52Toys"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdir()
        }
        val file = File(path, filename)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos!!.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file.absolutePath
    }

    fun saveBmpToFile(context: Context, bmp: Bitmap?, filename: String): String {
        val dir = context.filesDir
        val path = dir.absolutePath
        val file = File(path, filename)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // A null bmp skips compression, but the file has already been created, so an empty
            // file is left and its path is still returned.
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos!!.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file.absolutePath
    }



    /**
     * Resolves <storage root>/52Toys/<title>. If that path exists it is returned without decoding
     * anything; otherwise the resource bitmap is saved through saveBitmap with title as the
     * filename, and saveBitmap's path is returned.
     */
    fun saveDrawableById(context: Context, id: Int, title: String): String? {
        val dirPath: String
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            TLog.e("BitmapUtils", "没有 sdcard")
            dirPath = ToysApplication.instance?.getFilesDir().toString() + "/52Toys/" + title
        } else {
            dirPath = Environment.getExternalStorageDirectory().toString() + "/52Toys/" + title
        }
        val bitmapFile = File(dirPath)
        if (!bitmapFile.exists()) {
            val drawable = context.resources.getDrawable(id)//获取要保存的drawble，当然如果是保存自己app中资源中图片，如R.drawable.ic_launcher，就是要保存
            if (drawable != null) {
                // The cast requires a raster drawable; a vector or shape resource throws
                // ClassCastException here.
                val bmpdw = drawable as BitmapDrawable //使用BitmapDrawable类
                var bmp: Bitmap? = null
                bmp = bmpdw.bitmap
                return saveBitmap(bmp, title)
            } else {
                return null
            }
        } else {
            return dirPath
        }
    }
    /**
     * 将bitmap转换为PNG格式的字节数组
     * @param bitmap 要转换的图片
     * @return 数据数组。
     */
    fun transBitmap2Bytes(bitmap: Bitmap): ByteArray {
        // 实例化字节数组输出流
        val bos = ByteArrayOutputStream()
        // 按位图的压缩格式将位图中的压缩到字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        // 由字节输出流生成字节数组
        val bytes = bos.toByteArray()

        // The full PNG encoding is held in memory only; nothing is written to disk.
        return bytes
    }
}
