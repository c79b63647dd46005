/* Stand-in for meituan Walle (com.meituan.android.walle), written from this app's callers: the channel is
   written into a signed APK at packaging time, and this build makes no APK, so there is no channel. */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The package's channel, or null when none was written into it (ToysApplication then uses its default). */
    public static String getChannel(Context context) {
        return null;
    }
}
