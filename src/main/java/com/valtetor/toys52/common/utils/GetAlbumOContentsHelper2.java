/*
 * Groups the device's external-storage images into albums keyed by media-store bucket id, each
 * album holding its image ids, file paths and a count. Callers take the lazily created shared
 * instance and call init with a Context before anything else, because every query goes through the
 * ContentResolver stored there. getAlbumStart empties the shared maps, runs getImagesBucketList on
 * an io-scheduler thread and passes the album list to the callback on the Android main thread. If
 * that work throws, a toast shows instead. The bucket map and the built flag are state shared by
 * all these calls.
 */
package com.valtetor.toys52.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetAlbumOContentsHelper2 {
    /**
     * Shared instance, created by getAlbumOContentsInstance and also the value init returns.
     */
    private static GetAlbumOContentsHelper2 mGetAlbumOContentsHelper;
    private String TAG = getClass().getSimpleName();
    /**
     * Maps bucket id to its album; buildImagesBucketList fills it, while getAlbumStart and a
     * reloading getImagesBucketList empty it.
     */
    HashMap<String, AlbumData> bucketMap;
    private ContentResolver mContentResolver;
    private Context mContext;
    /**
     * In this class it is only cleared, in getAlbumStart.
     */
    HashMap<String, String> thumbnailList;

    public GetAlbumOContentsHelper2() {
        super();
        this.thumbnailList = new HashMap<>();
        this.bucketMap = new HashMap<>();
    }

    /**
     * Only the first context is kept; later calls leave the stored context and resolver as they
     * are. The static shared instance is returned, not this object.
     */
    public GetAlbumOContentsHelper2 init(Context context) {
        if (this.mContext == null) {
            this.mContext = context;
            this.mContentResolver = this.mContext.getContentResolver();
        }
        return mGetAlbumOContentsHelper;
    }

    public static GetAlbumOContentsHelper2 getAlbumOContentsInstance() {
        if (mGetAlbumOContentsHelper == null) {
            synchronized (GetAlbumOContentsHelper2.class) {
                if (mGetAlbumOContentsHelper == null) {
                    mGetAlbumOContentsHelper = new GetAlbumOContentsHelper2();
                }
            }
        }
        return mGetAlbumOContentsHelper;
    }


    /************************************************* Album implement start **********************************************************************/
    boolean hasBuildImagesBucketList = false;

    /**
     * Rows are sorted by DATE_ADDED, so each album's list is in date-added order. The first row of
     * a new bucket id creates its album and names it; rows with bucket ids A, B, A give two
     * albums, and A has count 2.
     */
    public void buildImagesBucketList() {
        String columns[] = new String[]{ImageColumns._ID, ImageColumns.BUCKET_ID,
                ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATA};
        Cursor cur = mContentResolver.query(Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, Media.DATE_ADDED);
        while (cur.moveToNext()) {
            String _id = cur.getString(cur.getColumnIndex(columns[0]));
            String bucketId = cur.getString(cur.getColumnIndex(columns[1]));
            String bucketName = cur.getString(cur.getColumnIndex(columns[2]));
            String path = cur.getString(cur.getColumnIndex(columns[3]));

            AlbumData bucket = bucketMap.get(bucketId);
            if (bucket == null) {
                bucket = new AlbumData();
                bucketMap.put(bucketId, bucket);
                bucket.imageList = new ArrayList(); // 相册图片列表
                bucket.bucketName = bucketName;// 相册名字
            }

            // Incremented next to each list add, so for albums built here the count equals the
            // list size.
            bucket.count++;// 每一个相册含有的照片数量
            AlbumItemData imageItem = new AlbumItemData();
            imageItem.setImageId(_id);
            imageItem.setImagePath(path);
            bucket.imageList.add(imageItem);
        }
        cur.close();
        // Set only after the whole cursor has been read.
        hasBuildImagesBucketList = true;
    }

    /**
     * Both maps are cleared on the caller's thread before the background query starts.
     */
    public GetAlbumOContentsHelper2 getAlbumStart(GetAlbumStatus callback) {
        bucketMap.clear();
        thumbnailList.clear();
        Observable.create(new ObservableOnSubscribe<List<AlbumData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AlbumData>> emitter) throws Exception {
                // A single onNext is emitted; an exception from the query is delivered to onError
                // instead.
                emitter.onNext(getImagesBucketList(false));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AlbumData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<AlbumData> albumList) {
                // With a null callback the album list is dropped.
                if (callback != null) {
                    callback.onGetAlbumSuccessed(albumList);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast("\u83b7\u53d6\u7167\u7247\u5f02\u5e38:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
        return null;
    }

    // 返回相册列表
    public List<AlbumData> getImagesBucketList(boolean reload) {
        buildImagesBucketList();
        // The condition reduces to reload || !hasBuildImagesBucketList. The build just above has
        // already set the flag, so this clear-and-rebuild runs only when reload is true.
        if (reload || (!reload && !hasBuildImagesBucketList)) {
            bucketMap.clear();
            buildImagesBucketList();
        }

        List<AlbumData> tmpList = new ArrayList<AlbumData>();
        Iterator itr = bucketMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            AlbumData bucket = (AlbumData) entry.getValue();
            if (!tmpList.contains(bucket)) {
                tmpList.add(bucket);
            }
        }
        return tmpList;
    }


    /**
     * In getAlbumStart this is invoked on the Android main thread.
     */
    public interface GetAlbumStatus {
        void onGetAlbumSuccessed(List<AlbumData> albumList);
    }
}
