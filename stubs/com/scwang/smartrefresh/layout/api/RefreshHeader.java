/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    /**
     * The library's header interface also has onFinish, onMoving and more.
     */
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
