/* Stand-in for hjq ToastUtils (com.hjq.toast), written from this app's callers. */
package com.hjq.toast.style;

import android.content.Context;

import com.hjq.toast.IToastStyle;

/** The style the app picks at start. */
public class ToastAliPayStyle implements IToastStyle {

    /**
     * Ignores the context, which the library's style uses for its sizes.
     */
    public ToastAliPayStyle(Context context) {
    }
}
