/* Stand-in for Umeng share SDK (com.umeng.socialize.utils.DeviceConfig), written from this app's callers. */
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the SDK was set up with (by UMConfigure or UMShareAPI.get). */
public class DeviceConfig {
    public static Context context;
}
