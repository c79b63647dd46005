/* Stand-in for Umeng share SDK (com.umeng.socialize.media.WBShareCallBackActivity), written from this app's callers. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** The screen Weibo returns to after a share: it has nothing to show and closes at once. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
