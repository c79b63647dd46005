/* Stand-in for Tencent Bugly (com.tencent.bugly.Bugly), written from this app's callers. */
package com.tencent.bugly;

import android.content.Context;

/** Crash reporting: reports nothing and reaches no server. */
public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }
}
