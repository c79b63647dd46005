/* Stand-in for Umeng share SDK (com.umeng.socialize.PlatformConfig), written from this app's callers. */
package com.umeng.socialize;

/** Platform keys: the stand-in contacts no platform, so the keys are only accepted. */
public class PlatformConfig {
    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }
}
