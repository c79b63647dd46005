/*
 * Shows a short toast through the application instance, so callers need no Context.
 */
package com.valtetor.toys52.common.utils;

import android.widget.Toast;

import com.valtetor.toys52.ToysApplication;

public class ToastUtil {
    private ToastUtil() {
    }

    public static void showShortToast(CharSequence text) {
        Toast.makeText(ToysApplication.instance, text, Toast.LENGTH_SHORT).show();
    }
}
