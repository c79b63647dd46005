/*
 * Groups the device's JPEG and PNG images by MediaStore bucket into AlbumData entries. Each entry
 * holds the bucket name, an image count and the image items. init must run first to store the
 * Context and its ContentResolver, because every query uses mContentResolver. getAlbumStart runs
 * getImagesBucketList on an RxJava io thread and delivers the result on the main thread through
 * GetAlbumStatus. All scans go through one shared instance and its maps, so a scan rebuilds the
 * state left by the previous one.
 */
package com.valtetor.toys52.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.valtetor.toys52.bean.local.AlbumData;
import com.valtetor.toys52.bean.local.AlbumItemData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:  获取手机图片类
 */
public class GetAlbumOContentsHelper {

    /**
     * This is the log tag used for the skipped-image messages in buildImagesBucketList.
     */
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private ContentResolver mContentResolver;
    private static GetAlbumOContentsHelper mGetAlbumOContentsHelper;

    //缩略图列表
    HashMap<String, String> thumbnailList = new HashMap<String, String>();

    List<HashMap<String, String>> albumList = new ArrayList<>();

    /**
     * Keyed by BUCKET_ID, so images from the same folder share one AlbumData.
     */
    HashMap<String, AlbumData> bucketList = new HashMap<String, AlbumData>();
    /**
     * This is set true after the first completed build and is never reset in this class.
     */
    boolean hasBuildImagesBucketList = false;

    /**
     * The instance is created without a Context, so init must be called on it before any scan.
     */
    public static GetAlbumOContentsHelper getAlbumOContentsInstance() {
        if (mGetAlbumOContentsHelper == null) {
            synchronized (GetAlbumOContentsHelper.class) {
                if (mGetAlbumOContentsHelper == null) {
                    mGetAlbumOContentsHelper = new GetAlbumOContentsHelper();
                }
            }
        }
        return mGetAlbumOContentsHelper;
    }

    //得到缩略图
    private void getThumbnail() {
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        // Only MINI_KIND thumbnails are queried, with their image id and file path.
        Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(mContentResolver, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND, projection);
        getThumbnailColumnData(cursor);
    }
    //获得到缩略图
    private void getThumbnailColumnData(Cursor cur) {
        // Keys are image ids turned into strings, so image 42 becomes "42". A later row with the
        // same id replaces the earlier path.
        if (cur.moveToFirst()) {
            int image_id;
            String image_path;
            int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                // Get the field values
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);

                thumbnailList.put("" + image_id, image_path);
            } while (cur.moveToNext());
            cur.close();
        }

    }
    //得到图片集
    public void buildImagesBucketList() {
        // Clearing first stops a repeated build from adding the same images twice.
        bucketList.clear();
        getThumbnail();
        //用媒体接口查询所有图片
        Cursor cur = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        String _id;
        String photoPath = null;
        String bucketId;
        String photoName;

        // The query sorts by DATE_MODIFIED with no direction, which SQL treats as ascending, so
        // each bucket's imageList runs from oldest to newest.
        if (cur.moveToFirst()) {
            int _idColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            do {

                // Rows whose base name is blank once spaces are removed are skipped and logged.
                // For example, "/sdcard/DCIM/ .jpg" gives " ", which becomes "", so the row is
                // dropped.
                if(getFileNameWithoutExtension(cur.getString(photoPathIndex)).replaceAll(" ", "").length() > 0){
                    _id = cur.getString(_idColumn);
                    photoPath = cur.getString(photoPathIndex);
                    photoName = cur.getString(bucketDisplayNameIndex);
                    bucketId = cur.getString(bucketIdIndex);

                    AlbumData albumData = bucketList.get(bucketId);

                    // The first image seen in a bucket creates its AlbumData, and the bucket name
                    // is taken from that row.
                    if (albumData == null) {
                        albumData = new AlbumData();
                        bucketList.put(bucketId, albumData);
                        albumData.imageList = new ArrayList<>();
                        albumData.bucketName = photoName;
                    }
                    albumData.count++;
                    AlbumItemData albumItemData = new AlbumItemData();
                    albumItemData.setImageId(_id);
                    albumItemData.setImagePath(photoPath);
                    albumData.imageList.add(albumItemData);
                }else{
                    Log.d(TAG, "出现了异常图片的地址：cur.getString(photoPathIndex)="+cur.getString(photoPathIndex));
                    Log.d(TAG, "出现了异常图片的地址：cur.getString(photoPathIndex).substring="+getFileNameWithoutExtension(cur.getString(photoPathIndex)));
                }

            } while (cur.moveToNext());
        }
        cur.close() ;

        hasBuildImagesBucketList = true;
    }

    /**
     * start is the index just after the last slash. The last dot counts only if it lies in the
     * final segment, otherwise the name runs to the end. So "/x/img.jpg" gives "img", and
     * "/a.b/photo" gives "photo".
     */
    private static String getFileNameWithoutExtension(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        return path.substring(start, end >= start ? end : path.length());
    }

    public interface GetAlbumStatus{
        void onGetAlbumSuccessed(List<AlbumData> txtData);
    }

    /**
     * Both maps are cleared before the background scan is scheduled. The method returns null, not
     * the helper.
     */
    public GetAlbumOContentsHelper getAlbumStart(final GetAlbumStatus albumStatus){

        thumbnailList.clear();
        bucketList.clear();
        Observable.create(new ObservableOnSubscribe<List<AlbumData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AlbumData>> e) throws Exception {
                // A single list is emitted, and onError is empty, so a scan that throws never
                // reaches albumStatus.
                e.onNext(getImagesBucketList(false));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AlbumData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AlbumData> value) {
                        // This runs on the main thread because of observeOn.
                        if(albumStatus != null){
                            albumStatus.onGetAlbumSuccessed(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return null;
    }


    public List<AlbumData> getImagesBucketList(boolean refresh) {
        // A scan always runs here first, so a second scan (on refresh, or before any scan was
        // marked done) rebuilds bucketList from scratch.
        buildImagesBucketList();
        // This reduces to refresh or not yet built. The build just above has already set the flag,
        // so this second scan runs only when refresh is true.
        if (refresh || (!refresh && !hasBuildImagesBucketList)) {
            buildImagesBucketList();
        }
        List<AlbumData> result = new ArrayList<>();

        // Each bucket gives one AlbumData. The order follows HashMap iteration, not bucket name or
        // date.
        for (Map.Entry<String, AlbumData> entry : bucketList.entrySet()) {
            if(!result.contains(entry.getValue())){
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Only the first Context is kept, and later calls ignore their argument. The return value is
     * the static singleton field, not necessarily this object.
     */
    public GetAlbumOContentsHelper init(Context context){
        if (mContext == null){
            mContext = context;
            mContentResolver = context.getContentResolver();}

        return mGetAlbumOContentsHelper;
    }
}
