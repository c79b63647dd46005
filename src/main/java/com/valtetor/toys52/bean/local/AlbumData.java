/*
 * Groups the images of one album bucket. imageList starts empty, so callers can add to it without
 * a null check.
 */
package com.valtetor.toys52.bean.local;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：名字、图片数量和图片列表
 */
public class AlbumData {

    public String bucketName;

    public int count;

    public List<AlbumItemData> imageList = new ArrayList<>();

    public List<AlbumItemData> getImageList() {
        return imageList;
    }
}
