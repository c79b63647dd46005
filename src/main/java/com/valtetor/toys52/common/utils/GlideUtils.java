/*
 * Provides loadHasDiskCache overloads for Activity, Context, Fragment and FragmentActivity
 * callers, plus a private helper; every body is empty, so a call has no effect.
 */
package com.valtetor.toys52.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class GlideUtils {

    private void loadHasDisk() {
    }

    public void loadHasDiskCache(Activity activity) {
    }

    public void loadHasDiskCache(Context context) {
    }

    public void loadHasDiskCache(Fragment fragment) {
    }

    public void loadHasDiskCache(FragmentActivity fragmentActivity) {
    }
}
