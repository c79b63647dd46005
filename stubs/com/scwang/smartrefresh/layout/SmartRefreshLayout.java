/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's callers. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout holding one content view (its first child) with a header above it and a footer below.
 * Pulling the content down past the header's height (when the content is at its top) starts a
 * refresh; pulling it up past the footer's height (when the content is at its end), or scrolling a
 * RecyclerView content to its end, starts a load-more. Each start calls the matching listener;
 * finishRefresh / finishLoadMore / finishLoadMoreWithNoMoreData end it. After "no more data",
 * load-more stays off until the next refresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private int mReboundDuration = 300;
    private float mDragRate = 0.5f;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private float mTouchStartY;
    private int mDragDirection;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** How long (ms) the header or footer takes to spring back. */
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /** How far the content moves per pixel dragged. */
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** Starts a refresh, as if the user had pulled the header down; false if one cannot start. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /** Starts a load-more, as when the content reaches its end; false if one cannot start. */
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /**
     * Returns nothing in this stub; the library's finishRefresh returns the RefreshLayout for
     * chaining.
     */
    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            if (mHeader != null) {
                mHeader.onStateChanged(this, RefreshState.Refreshing, RefreshState.RefreshFinish);
            }
            // Springs back at once here; the library first calls the header's onFinish and waits
            // the milliseconds it returns, so the finished state stays in view.
            animateSpinner(0);
        }
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            if (mFooter != null) {
                mFooter.onStateChanged(this, RefreshState.Loading, RefreshState.LoadFinish);
            }
            // As with refreshing, the library waits for the delay that the footer's onFinish
            // returns before springing back.
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        if (mFooter != null) {
            // The library tells the footer through setNoMoreData(true) rather than through
            // onStateChanged.
            mFooter.onStateChanged(this, RefreshState.Loading, RefreshState.NoMoreData);
        }
        return this;
    }

    private void startRefresh() {
        mNoMoreData = false;
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (old == state) {
            return;
        }
        // Header and footer each get only their own range of states here; the library passes every
        // state change to both.
        if (mHeader != null && state != RefreshState.None && state.ordinal() <= RefreshState.RefreshFinish.ordinal()) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null && state.ordinal() > RefreshState.RefreshFinish.ordinal()) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void ensureParts() {
        if (mContent == null) {
            // Always takes the first child here while no header exists; the library instead
            // recognises children that are RefreshHeader or RefreshFooter views and takes the rest
            // as content.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                    mContent = child;
                    break;
                }
            }
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(mHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mHeader.getView().setVisibility(INVISIBLE);
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mFooter.getView().setVisibility(INVISIBLE);
        }
    }

    private int headerHeight() {
        View view = mHeader != null ? mHeader.getView() : null;
        int height = view != null ? view.getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        View view = mFooter != null ? mFooter.getView() : null;
        int height = view != null ? view.getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(childLeft, top + mSpinner - height, childLeft + width, top + mSpinner);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(childLeft, bottom + mSpinner, childLeft + width, bottom + mSpinner + height);
            } else {
                int childTop = top + lp.topMargin + mSpinner;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ---- moving the content ----

    private void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        if (spinner == old) {
            return;
        }
        mSpinner = spinner;
        int delta = spinner - old;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        if (mHeader != null) {
            mHeader.getView().setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        }
        invalidate();
        // Only onHeaderMoving reaches this listener here; the library also passes it footer moves,
        // releases and state changes.
        if (mMultiPurposeListener != null && (spinner > 0 || old > 0)) {
            int headerHeight = headerHeight();
            int offset = Math.max(spinner, 0);
            mMultiPurposeListener.onHeaderMoving(mHeader, isDragging, offset * 1f / headerHeight, offset, headerHeight,
                    (int) (headerHeight * 2.5f));
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(mReboundDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---- pulling ----

    private int dragDirection(float dy) {
        if (mState != RefreshState.None || mContent == null) {
            return 0;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    /**
     * Drags are caught only through these touch events; the library also acts as a
     * NestedScrollingParent, so nested-scrolling content hands it its overscroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                mDragDirection = dragDirection(ev.getY() - mTouchStartY);
                if (mDragDirection != 0) {
                    mTouchStartY += mDragDirection * mTouchSlop;
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragDirection = 0;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE: {
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev.getY() - mTouchStartY);
                    if (mDragDirection == 0) {
                        return true;
                    }
                    mTouchStartY += mDragDirection * mTouchSlop;
                }
                // Linear and clamped here; the library damps the pull so that it slows as it nears
                // the 2.5× limit instead of stopping hard.
                int spinner = (int) ((ev.getY() - mTouchStartY) * mDragRate);
                if (mDragDirection > 0) {
                    int max = (int) (headerHeight() * 2.5f);
                    spinner = Math.max(0, Math.min(spinner, max));
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int max = (int) (footerHeight() * 2.5f);
                    spinner = Math.min(0, Math.max(spinner, -max));
                    setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && mState == RefreshState.ReleaseToRefresh) {
                    mState = RefreshState.None;
                    startRefresh();
                } else if (direction < 0 && mState == RefreshState.ReleaseToLoad) {
                    mState = RefreshState.None;
                    startLoadMore();
                } else if (direction != 0) {
                    mState = RefreshState.None;
                    animateSpinner(0);
                }
                return true;
            }
            default:
                return true;
        }
    }
}
