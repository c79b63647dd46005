/*
 * Clears three of Beta's toast strings, then asks Bugly's Beta to check for an upgrade.
 */
package com.valtetor.toys52.common.utils;

import com.tencent.bugly.beta.Beta;

/***
 *检测更新管理类
 */

public class UpdateUtils {

    public static void checkUpgrade() {
        Beta.strToastYourAreTheLatestVersion = null;
        Beta.strToastCheckingUpgrade = null;
        Beta.strToastCheckUpgradeError = null;
        Beta.checkUpgrade();
    }
}
