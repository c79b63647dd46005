/* Stand-in for Umeng share SDK (com.umeng.socialize.UMShareAPI), written from this app's callers. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Third-party sign-in. No platform app or server is reached: the authorization answers on the main
 * thread, as the platform would once the user agrees, with an id and token made from the platform's
 * name (e.g. "qq_uid", "qq_token").
 */
public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        String name = platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", name + "_uid");
        data.put("openid", name + "_uid");
        data.put("unionid", name + "_uid");
        data.put("access_token", name + "_token");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    /**
     * Empty here: the real SDK passes the platform app's reply on to the pending auth or share
     * listener, while this stub has already answered from doOauthVerify.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
