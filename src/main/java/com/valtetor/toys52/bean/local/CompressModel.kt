/*
 * Holds a file's md5 value paired with a path, and prints both quoted in toString; the no-argument
 * constructor leaves both null.
 */
package com.valtetor.toys52.bean.local

class CompressModel {

    /**
     * md5加密后的值
     */
    var md5Value: String? = null
    var filePath: String? = null //压缩后的地址

    constructor()

    constructor(md5Value: String, compressPath: String) {
        this.md5Value = md5Value
        this.filePath = compressPath
    }

    /**
     * A null field prints as the text null inside its quotes.
     */
    override fun toString(): String {
        return "CompressModel{" +
                "md5Value='" + md5Value + '\''.toString() +
                ", filePath='" + filePath + '\''.toString() +
                '}'.toString()
    }
}
