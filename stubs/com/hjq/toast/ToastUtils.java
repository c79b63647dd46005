/* Stand-in for hjq ToastUtils (com.hjq.toast), written from this app's callers: the app sets it up at
   start but shows its toasts through the framework (common/utils/ToastUtil), so it only keeps its set-up. */
package com.hjq.toast;

import android.app.Application;

public final class ToastUtils {
    private static Application sApplication;
    private static IToastStyle sStyle;

    private ToastUtils() {
    }

    /**
     * Only stores the application; the library's init also prepares the toast it shows.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void initStyle(IToastStyle style) {
        sStyle = style;
    }
}
