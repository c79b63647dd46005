/* Stand-in for hjq ToastUtils (com.hjq.toast), written from this app's callers. */
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/** Dark rounded toasts with white text, in the middle of the screen. */
public class ToastAliPayStyle implements IToastStyle {

    public ToastAliPayStyle(Context context) {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#EE333333");
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public float getTextSize() {
        return 16;
    }

    @Override
    public int getCornerRadius() {
        return 8;
    }
}
