/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's callers. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A row with a spinner and a text telling the load-more state. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final TextView title;
    private final ProgressBar progress;

    /**
     * Only a spinner and one line of text here; the real ClassicsFooter also shows an arrow that
     * turns while the footer is pulled up.
     */
    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (10 * density);
        addView(progress, progressParams);
        progress.setVisibility(GONE);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText("上拉加载更多");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        progress.getLayoutParams().width = size;
        progress.getLayoutParams().height = size;
        progress.requestLayout();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        progress.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        switch (newState) {
            case ReleaseToLoad:
                title.setText("释放立即加载");
                break;
            case Loading:
                title.setText("正在加载...");
                break;
            case LoadFinish:
                title.setText("加载完成");
                break;
            case NoMoreData:
                title.setText("没有更多数据了");
                break;
            case PullUpToLoad:
                title.setText("上拉加载更多");
                break;
            default:
                break;
        }
    }
}
