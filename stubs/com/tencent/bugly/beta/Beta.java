/* Stand-in for Tencent Bugly upgrade (com.tencent.bugly.beta.Beta), written from this app's callers. */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Upgrade checks: no upgrade server is reached, so a check finds nothing and shows nothing. */
public class Beta {
    public static long upgradeCheckPeriod;
    public static boolean autoCheckUpgrade = true;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static String strToastYourAreTheLatestVersion;
    public static String strToastCheckingUpgrade;
    public static String strToastCheckUpgradeError;

    public static void checkUpgrade() {
    }
}
