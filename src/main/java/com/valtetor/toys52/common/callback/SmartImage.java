/*
 * Lets an image source produce its own bitmap when given a Context.
 */
package com.valtetor.toys52.common.callback;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    Bitmap loadBitmap(Context context);
}
