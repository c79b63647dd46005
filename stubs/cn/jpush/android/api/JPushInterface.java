/* Stand-in for JPush (cn.jpush.android.api.JPushInterface), written from this app's callers. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Push service entry point: reaches no push server; with debug mode on it logs each call. */
public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) Log.d(TAG, "init");
    }

    public static void setChannel(Context context, String channelName) {
        if (debugMode) Log.d(TAG, "setChannel " + channelName);
    }

    /**
     * No alias result ever comes back, unlike JPush, which reports the outcome to
     * JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        if (debugMode) Log.d(TAG, "setAlias " + sequence + " " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (debugMode) Log.d(TAG, "deleteAlias " + sequence);
    }
}
