/*
 * A ScrollView that reports every scroll position change to an optional listener. It also passes
 * each touch event seen during interception into its own onTouchEvent before the base class makes
 * the intercept decision.
 */
package com.valtetor.toys52.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class EasyScrollView extends ScrollView {
	private ScrollBottomListener scrollBottomListener;
	public EasyScrollView(Context context) {
		super(context);
	}

	public EasyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Runs the scroll view's own touch handling on every event it sees while intercepting,
		// including events that a child then receives. Whether the event is stolen is still
		// decided by the base class.
		this.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional, and with none set the scroll changes go unreported.
		if (scrollBottomListener != null){
            scrollBottomListener.onScrolled(this, l, t, oldl, oldt);
        }
	}
	
	public void setScrollBottomListener(ScrollBottomListener scrollListener) {
		this.scrollBottomListener = scrollListener;  
    }
    
    /**
     * Called after every scroll change, not only at the bottom, with the new and old horizontal
     * (l) and vertical (t) offsets.
     */
    public interface ScrollBottomListener {
        public void onScrolled(EasyScrollView who,
                                                int l, int t, int oldl, int oldt);  
    }	
}
