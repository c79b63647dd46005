/* Stand-in for hjq ToastUtils (com.hjq.toast), written from this app's callers. */
package com.hjq.toast;

/** How ToastUtils draws its toasts. Sizes are in dp/sp. */
public interface IToastStyle {
    int getGravity();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getCornerRadius();
}
