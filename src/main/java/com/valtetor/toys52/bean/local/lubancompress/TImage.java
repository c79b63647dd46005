/*
 * Tracks one image through compression. The source path is fixed when the object is made, and
 * separate setters later record the output path and the compressed flag.
 */
package com.valtetor.toys52.bean.local.lubancompress;

import java.io.Serializable;

/**
 * 待压缩的图片：原图路径，压缩后的路径和是否已压缩
 */
public class TImage implements Serializable {

    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    /**
     * Null until setCompressPath is called.
     */
    private String compressPath;
    /**
     * False until setCompressed(true). It is set apart from compressPath, so the two can disagree.
     */
    private boolean compressed;

    /** fromType：图片来自拍照或相册，压缩时不区分 */
    public static TImage of(String path, FromType fromType) {
        return new TImage(path);
    }

    /**
     * Private, so instances come only from of().
     */
    private TImage(String path) {
        this.originalPath = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
