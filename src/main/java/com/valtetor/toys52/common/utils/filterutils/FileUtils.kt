/*
 * Resolves the app's storage root and creates it if it is missing. It uses the external files
 * directory, falls back to filesDir when that is null, and falls back to a toys folder under the
 * JVM temp directory when the application throws. It returns the absolute path even if mkdirs did
 * not succeed.
 */
package com.valtetor.toys52.common.utils.filterutils

import com.valtetor.toys52.ToysApplication
import java.io.File

object FileUtils {

    /**
     * 应用的存储根目录：应用的外部文件目录，没有外部存储时为应用内部 files 目录
     */
    fun getStoragePath(): String {
        val dir: File = try {
            val app = ToysApplication.instance
            app.getExternalFilesDir(null) ?: app.filesDir
        } catch (e: RuntimeException) {
            // 应用尚未创建或尚未关联 Context 时用临时目录
            File(System.getProperty("java.io.tmpdir"), "toys")
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
