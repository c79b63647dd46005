/* Stand-in for zhy flowlayout-lib (com.zhy.view.flowlayout), written from this app's callers. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes one tag view per item for a TagFlowLayout. A null array or list gives no tags. */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public TagAdapter(T[] datas) {
        // A null array gives an empty list here; the library hands it to Arrays.asList, which
        // throws.
        mTagDatas = datas != null ? new ArrayList<T>(Arrays.asList(datas)) : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts out selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
