/*
 * Runs a fixed set-up sequence for every activity and gives subclasses UI helpers. onCreate
 * applies the window flags, inflates getLayoutId(), registers the activity with AppActivityManager
 * and then calls empty hooks in a set order. onDestroy dismisses loading, clears the view cache
 * and removes the registration. onResume and onPause report the start and end of the page to
 * StatisticsUtils under getPageName. Error callbacks go from showError to onError to
 * onRequestError, which only dismisses loading, and retry calls onRefresh.
 */
package com.valtetor.toys52.ui.base.view.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.valtetor.toys52.R;
import com.valtetor.toys52.common.utils.AppActivityManager;
import com.valtetor.toys52.common.utils.StatisticsUtils;
import com.valtetor.toys52.ui.base.view.BaseView;
import com.valtetor.toys52.ui.widgets.ReminderDialog;
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener;

/**
 * Base of every activity: sets the layout from getLayoutId(), keeps the activity stack, runs the
 * set-up hooks its subclasses override, shows the loading dialog and the list state views.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView, RefreshEventListener {
    /**
     * Maps view ids to views that findView has already found; it is cleared in onDestroy, so no
     * view is kept after the activity is gone.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private ReminderDialog reminderDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen takes precedence: when isFullScreen is true, isStatusBarTranslucent is never
        // checked.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isStatusBarTranslucent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The window flags are set before the content view, and every hook below runs after it, so
        // hooks can look up views.
        setContentView(getLayoutId());
        AppActivityManager.getAppManager().addActivity(this);
        initToolbar();
        // The hooks run in a fixed order: initToolbar, initViews, init, initView, setupViews,
        // setupFragment, initFragment, initData. For example, a presenter created in initViews
        // already exists when initData runs.
        initViews(savedInstanceState);
        init(savedInstanceState);
        initView(savedInstanceState);
        setupViews(savedInstanceState);
        setupFragment(savedInstanceState);
        initFragment(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initToolbar() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void setupFragment(Bundle savedInstanceState) {
    }

    protected void initFragment(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.trackBeginPage(this, getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.trackEndPage(this, getPageName());
    }

    @Override
    protected void onDestroy() {
        // Tears down what onCreate set up, before the framework's own destroy runs.
        dismissLoading();
        clearViewCache();
        AppActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isStatusBarTranslucent() {
        return false;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getPageTitle() {
        return getPageName();
    }

    public String getDefaultTitle() {
        return "";
    }

    public String getActivityTitle() {
        return getDefaultTitle();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public View findView(int id) {
        // On a miss this falls back to findViewById; a null result is not cached, so an id that is
        // absent is searched again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) viewCache.put(id, view);
        }
        return view;
    }

    public View getCachedView(int id) {
        return findView(id);
    }

    public View getViewById(int id) {
        return findView(id);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClearButtonVisible(View view, boolean visible) {
        // INVISIBLE keeps the view's layout space so neighbouring views don't shift, while
        // setViewVisible uses GONE, which frees that space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        // The dialog is built once, on first use, with the loading text, and then reused for every
        // later call.
        if (reminderDialog == null) {
            reminderDialog = new ReminderDialog();
            reminderDialog.setMessage(getString(R.string.loading_now));
        }
        // Nothing is shown if the dialog is already showing, so repeated calls don't stack
        // dialogs, or if the activity is finishing.
        if (!reminderDialog.isShowing() && !isFinishing()) reminderDialog.showDialog(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        // dismissAllowingStateLoss lets this run after the state has been saved, for example from
        // onDestroy, without throwing.
        if (reminderDialog != null && reminderDialog.isShowing()) reminderDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showError(String msg) {
        onError(msg);
    }

    @Override
    public void onError(String msg) {
        onRequestError(msg);
    }

    public void onRequestError(String msg) {
        dismissLoading();
    }

    @Override
    public void retry() {
        onRefresh();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void applyDefault() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /** The list's state views, where the layout has them. */
    public void showContentView() {
        setStateViews(false, false);
    }

    public void showEmptyView() {
        setStateViews(true, false);
    }

    public void showErrorView() {
        setStateViews(false, true);
    }

    /**
     * Both state views are optional, and a layout without one skips it. showContentView hides
     * both; showEmptyView shows ll_empty and hides view_net_error; showErrorView does the reverse.
     */
    private void setStateViews(boolean empty, boolean error) {
        View emptyView = findView(R.id.ll_empty);
        if (emptyView != null) emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        View errorView = findView(R.id.view_net_error);
        if (errorView != null) errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
