/* Stand-in for Umeng share SDK (com.umeng.socialize.media.UMImage), written from this app's callers. */
package com.umeng.socialize.media;

import android.content.Context;

/** The image attached to a share (a drawable resource or an image URL); no platform is reached, so it is not kept. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
