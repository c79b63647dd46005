/*
 * Keeps album image lists and selection state in static lists shared across the process through a
 * lazily created singleton, so every caller of get() reads and changes the same three lists. Album
 * data is appended by addData, addMoreDatas and setAlbumDatas and emptied by albumDatasClear. The
 * selected list is replaced, cleared or edited by position. setAlbumWillBe keeps only the latest
 * pending item. Getters return the live lists themselves, so edits made by callers show up here.
 */
package com.valtetor.toys52.common.utils;

import com.valtetor.toys52.bean.local.AlbumData;
import com.valtetor.toys52.bean.local.AlbumSelectData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 图片数据集合
 */
public class AlbumDataCenter {
    private String TAG = getClass().getSimpleName();

    /**
     * volatile so the double-checked locking in get() hands other threads a fully built instance.
     */
    private static volatile AlbumDataCenter mAlbumDataCenter;
    //图片列表数据
    private static List<AlbumData> albumDatas = new ArrayList<>();
    //选中图片集合
    private static List<AlbumSelectData> albumBeSelected = new ArrayList<>();
    //将要选中图片集合
    private static List<AlbumSelectData> albumWillBe = new ArrayList<>();

    public static AlbumDataCenter get() {
        if (mAlbumDataCenter == null) {
            synchronized (AlbumDataCenter.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mAlbumDataCenter == null) {
                    mAlbumDataCenter = new AlbumDataCenter();
                }
            }
        }
        return mAlbumDataCenter;
    }

    private AlbumDataCenter() {
    }

    public void addAlbumSelected(AlbumSelectData selectData) {
        if (selectData != null) {
            albumBeSelected.add(selectData);
        }
    }

    public void addData(AlbumData data) {
        albumDatas.add(data);
    }

    public void addMoreDatas(List<AlbumData> albumDatas) {
        // The parameter hides the static field, hence the class-qualified name; inserting at the
        // current size simply appends.
        AlbumDataCenter.albumDatas.addAll(AlbumDataCenter.albumDatas.size(), albumDatas);
    }

    public void albumDatasClear() {
        if (albumDatas != null) {
            albumDatas.clear();
        }
    }

    public List<AlbumSelectData> getAlbumBeSelected() {
        return albumBeSelected;
    }

    public List<AlbumData> getAlbumDatas() {
        TLog.e(TAG, "albumDatas : " + albumDatas);
        return albumDatas;
    }

    public List<AlbumSelectData> getAlbumWillBe() {
        return albumWillBe;
    }

    public void selectDataClear() {
        albumBeSelected.clear();
        albumWillBe.clear();
    }

    public void selectDataRemove(int position) {
        // Positions at or past the current size are ignored.
        if (albumBeSelected.size() > position) {
            albumBeSelected.remove(position);
        }
    }

    public void setAlbumBeSelected(List<AlbumSelectData> selectList) {
        // Copies first, so passing the selected list itself is not emptied by the clear below
        // before it is re-added.
        List<AlbumSelectData> selectDatas = new ArrayList<>();
        // A null list leaves the current selection unchanged.
        if (selectList != null) {
            selectDatas.addAll(selectList);
            albumBeSelected.clear();
            albumBeSelected.addAll(selectDatas);
            sort4SelectDatas(albumBeSelected);
        }
    }

    public void setAlbumDatas(List<AlbumData> albumDatas) {
        // Appends rather than replaces, then reverses each album's image list in place.
        AlbumDataCenter.albumDatas.addAll(albumDatas);
        for (AlbumData albumData : albumDatas) {
            Collections.reverse(albumData.getImageList());
        }
    }

    //记录即将选中图片
    public void setAlbumWillBe(AlbumSelectData data) {
        if (data != null) {
            // Clearing first keeps only the most recent pending item.
            albumWillBe.clear();
            albumWillBe.add(data);
        }
    }

    //将选择数据集合排序
    public void sort4SelectDatas(List<AlbumSelectData> selectDatas) {
        Collections.sort(selectDatas, new Comparator<AlbumSelectData>() {
            @Override
            public int compare(AlbumSelectData o1, AlbumSelectData o2) {
                // Ascending by position, e.g. positions 5 and 2 give 3, so position 2 comes first.
                return o1.getPosition() - o2.getPosition();
            }
        });
    }
}
