/* Stand-in for zhy flowlayout-lib (com.zhy.view.flowlayout), written from this app's callers. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Each tag view sits in a small frame; tapping the frame
 * toggles the tag's selection (reported to the OnSelectListener) and calls the OnTagClickListener.
 * A tag view with its own click listener handles its taps itself.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            FrameLayout frame = new FrameLayout(getContext());
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams frameParams = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) tagParams).setMargins(0, 0, 0, 0);
            }
            frame.addView(tagView, tagParams != null ? tagParams
                    : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(frame, frameParams);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                mSelectedView.add(i);
                frame.setSelected(true);
                tagView.setSelected(true);
            }
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped((FrameLayout) v, position);
                }
            });
        }
    }

    private void onTagTapped(FrameLayout frame, int position) {
        // Selection toggles only when an OnSelectListener is set, and without any limit; the
        // library toggles on every tap and caps the count by its max_select attribute, which this
        // stub never reads.
        if (mOnSelectListener != null) {
            boolean selected = !mSelectedView.contains(position);
            if (selected) {
                mSelectedView.add(position);
            } else {
                mSelectedView.remove(position);
            }
            frame.setSelected(selected);
            if (frame.getChildCount() > 0) {
                frame.getChildAt(0).setSelected(selected);
            }
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(frame.getChildAt(0), position, this);
        }
    }
}
