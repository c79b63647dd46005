/* Stand-in for LeakCanary 1.x (com.squareup.leakcanary.LeakCanary), written from this app's callers. */
package com.squareup.leakcanary;

import android.content.Context;

/** The stand-in has no heap-analyzer process, so the app never runs inside one. */
public class LeakCanary {
    public static boolean isInAnalyzerProcess(Context context) {
        // Always false here; the real LeakCanary returns true when it is called inside its own
        // heap-analyzer process.
        return false;
    }
}
