/* Stand-in for Umeng common SDK (com.umeng.commonsdk.UMConfigure), written from this app's callers. */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.DeviceConfig;

/** SDK set-up: keeps the application context for the share SDK and reaches no server. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        DeviceConfig.context = context.getApplicationContext();
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        DeviceConfig.context = context.getApplicationContext();
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
