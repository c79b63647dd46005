/* Stand-in for gyf ImmersionBar (com.gyf.barlibrary), written from this app's callers. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/**
 * Sets the status bar of the activity (or the fragment's activity) when init() is called: its
 * colour, dark or light icons, and whether the content view keeps clear of it. A fragment not
 * attached to an activity, or a colour that cannot be parsed, leaves the bar as it is.
 */
public class ImmersionBar {
    private final Activity activity;
    private Boolean fitsSystemWindows;
    private String statusBarColor;
    private Boolean statusBarDarkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        this.statusBarColor = color;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    /**
     * Sets only what was asked for; the library's init() by default also lays the content out
     * behind a transparent status bar.
     */
    public void init() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (statusBarColor != null) {
            try {
                int color = Color.parseColor(statusBarColor);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } catch (IllegalArgumentException ignored) {
                // not a colour: the bar keeps its colour
            }
        }
        View decor = window.getDecorView();
        if (statusBarDarkFont != null) {
            int flags = decor.getSystemUiVisibility();
            flags = statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = decor.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
                content.getChildAt(0).requestApplyInsets();
            }
        }
    }
}
