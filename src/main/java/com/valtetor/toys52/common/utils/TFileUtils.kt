/*
 * Deletes a single file by path and reports whether it was removed.
 */
package com.valtetor.toys52.common.utils

import java.io.File

object TFileUtils {

    /**
     * 删除文件，路径为空或文件不存在时不做处理
     */
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        // Directories are never deleted: isFile is false for them, so false is returned.
        return file.isFile && file.delete()
    }
}
