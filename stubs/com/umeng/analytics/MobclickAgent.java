/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), written from this app's callers. */
package com.umeng.analytics;

/** Analytics service: records nothing and reaches no server. */
public class MobclickAgent {
    /**
     * Only AUTO exists here; the real PageMode also offers manual page collection.
     */
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
