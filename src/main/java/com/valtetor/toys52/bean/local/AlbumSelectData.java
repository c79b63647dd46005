/*
 * Holds one entry of an album picker, pairing an image's URL and id with its list position and,
 * optionally, the TextView and WH3ImageView that show it. Either constructor fills the data, and
 * the setters let adapters update it later. A boolean flag marks entries that act as an add button
 * rather than an image.
 */
package com.valtetor.toys52.bean.local;

import android.widget.TextView;

import com.valtetor.toys52.ui.widgets.WH3ImageView;

@SuppressWarnings("unused")
public class AlbumSelectData {

    /**
     * Boxed Boolean, so it starts false but can be set to null, in which case unboxing the
     * getter's result throws.
     */
    private java.lang.Boolean isAddBtn = false;

    public java.lang.Boolean getAddBtn() {
        return isAddBtn;
    }

    /**
     * Returns this so the flag can be set while building the entry, e.g. new
     * AlbumSelectData().setAddBtn(true).
     */
    public AlbumSelectData setAddBtn(java.lang.Boolean addBtn) {
        isAddBtn = addBtn;
        return this;
    }

    private TextView tv;

    private String imgUrl;

    private String imageId;

    private int position;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * No constructor sets this field, so it stays 0 until setSelectPosition is called.
     */
    private int selectPosition;

    private WH3ImageView imageView;

    public WH3ImageView getImageView() {
        return imageView;
    }

    /**
     * Fills everything except the add-button flag and selectPosition, which keep their defaults of
     * false and 0.
     */
    public AlbumSelectData(TextView tv, WH3ImageView imageView, String imgUrl, String imageId, int position) {
        this.tv = tv;
        this.imgUrl = imgUrl;
        this.imageId = imageId;
        this.position = position;
        this.imageView = imageView;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Data-only form: tv and imageView stay null, so callers of getTv or getImageView must handle
     * null.
     */
    public AlbumSelectData(String imgUrl, int position) {
        this.imgUrl = imgUrl;
        this.position = position;
    }

    public AlbumSelectData() {
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves out isAddBtn, selectPosition and imageView, so two entries can print the same yet
     * differ.
     */
    @Override
    public String toString() {
        return "AlbumSelectData{" +
                "tv=" + tv +
                ", imgUrl='" + imgUrl + '\'' +
                ", imageId='" + imageId + '\'' +
                ", poisition=" + position +
                '}';
    }
}
