package com.valtetor.toys52.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Moves a container view so that it stays visible while the soft keyboard is shown
 */
public class SoftHideKeyBoardUtil {
    private SoftHideKeyBoardUtil mUtil;
    private View mViewContainer;
    private Activity mContext;
    /**
     * Initial Y position of the container
     */
    private int mLastLocation = -1;
    /**
     * Usable height before any keyboard was shown
     */
    private int mFrameSize = -1;
    /**
     * Usable height at the previous layout pass
     */
    private int mUsableHeightPrevious;
    private View mChildOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * Whether the activity uses a translucent status bar
     */
    private static boolean sTranslucentStatus;
    /**
     * Ids of focused views for which the container is reset to the top instead of moved
     */
    private ArrayList<Integer> mIdsList = new ArrayList<>();
    private Boolean mIsAddListener = false;


    /**
     * Registers the layout listener at once; call destroy when the activity goes away so it is
     * removed again.
     */
    public static SoftHideKeyBoardUtil assistActivity(Activity activity, View viewContainer, ArrayList<Integer> idsList) {
        return new SoftHideKeyBoardUtil(activity, viewContainer, idsList);
    }


    private SoftHideKeyBoardUtil(final Activity activity, View viewContainer, ArrayList<Integer> idsList) {
        mContext = activity;
        mViewContainer = viewContainer;
        mIdsList = idsList;
        // Static, so the most recently created instance sets it for every instance.
        sTranslucentStatus = judgeTranslucentStatus(activity);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener can outlive the activity, so a destroyed activity or missing
                    // window ends the pass early.
                    if (null==activity || activity.isDestroyed()|| null==activity.getWindow()){
                        return;
                    }
                    View decorView = activity.getWindow().getDecorView();
                    // With nothing focused no input is open and the container is left where it is.
                    if (null == decorView || decorView.findFocus() == null) {
                        return;
                    }
                    int focusId = decorView.findFocus().getId();
                    Boolean isFilter = mIdsList.contains(focusId);
                    possiblyResizeChildOfContent(isFilter);
                }
            };
        }
        addGlobalLayoutListener();
    }


    /**
     * Height of the visible window area
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the keyboard, so this height drops while the keyboard is
        // shown.
        return (r.bottom - r.top);
    }


    public void addGlobalLayoutListener() {
        // The flag stops the same listener being registered twice, which would move the container
        // twice per layout.
        if (!mIsAddListener) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mIsAddListener = true;
        }
    }

    public void destroy() {
        removeGlobalLayoutListener();
        // Once destroyed the listener is gone, so calling addGlobalLayoutListener afterwards has
        // nothing to register.
        mOnGlobalLayoutListener = null;
        mIsAddListener = false;
    }

    public void removeGlobalLayoutListener() {
        if (mIsAddListener) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mIsAddListener = false;
        }
    }

    /**
     * @Description : whether the activity window has a translucent status bar
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean judgeTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            int FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((activity.getWindow().getAttributes().flags & FLAG_TRANSLUCENT_STATUS) == FLAG_TRANSLUCENT_STATUS) {
                return true;
            }
        }
        return false;
    }

    /**
     * @Description : moves the container when the usable height changes (keyboard shown or hidden)
     */
    private void possiblyResizeChildOfContent(Boolean isFilter) {
        // mLastLocation stays -1 until the first layout pass that has a focused view, so the
        // initial position is read after layout.
        if (mLastLocation < 0) {// first call: remember initial position and height
            mLastLocation = (int) mViewContainer.getY();
            mFrameSize = mUsableHeightPrevious = computeUsableHeight();
        }
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != mUsableHeightPrevious) {
            int frameSizeNow = mFrameSize;
            // Measured against the height before any keyboard, so that a second keyboard resize is
            // compared with the keyboard-free frame.
            int heightDifferenceBigger = frameSizeNow - usableHeightNow;
            int heightDifferenceSmaller = mUsableHeightPrevious - usableHeightNow;
            float locationNow = mLastLocation;
            // a change of more than a quarter of the frame is taken as the keyboard appearing
            if (heightDifferenceBigger > (frameSizeNow / 4) && heightDifferenceSmaller > (frameSizeNow / 4)) {
                int statusBarHeight = 0;
                if (sTranslucentStatus) {
                    statusBarHeight = SystemBarUtils.getStatusBarHeight(mContext);
                }
                // Moves the container up so its bottom edge lands on the visible bottom; a
                // container with getY 100 and bottom 900 in a 1200 frame that shrinks to 700 goes
                // to 100 - 900 + 700 = -100, plus the status bar height when it is translucent.
                locationNow = mViewContainer.getY() - mViewContainer.getBottom() + usableHeightNow + statusBarHeight;
            } else if (heightDifferenceBigger != 0) {
                // A smaller change shifts the container by the same amount the usable height
                // changed; a height that grows gives a negative difference and moves it down
                // again.
                locationNow = mViewContainer.getY() - heightDifferenceSmaller;
            }
            // A focused view whose id is in the list puts the container back at the top instead of
            // moving it.
            float y = isFilter ? 0 : locationNow;
            mViewContainer.setY(y);
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
