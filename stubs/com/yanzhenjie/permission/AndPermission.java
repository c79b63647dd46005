/* Stand-in for yanzhenjie AndPermission 2.x (com.yanzhenjie.permission), written from this app's callers. */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: AndPermission.with(context).runtime().permission(groups...)
 * .onGranted(action).onDenied(action).start(). start() checks the permissions the app holds:
 * when all are granted, onGranted gets them all; otherwise onDenied gets the ones missing.
 */
public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(Context context) {
        return new Option(context);
    }

    public static final class Option {
        private final Context context;

        private Option(Context context) {
            this.context = context;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(context);
        }
    }

    public static final class RuntimeOption {
        private final Context context;

        private RuntimeOption(Context context) {
            this.context = context;
        }

        public PermissionRequest permission(String[]... groups) {
            List<String> permissions = new ArrayList<>();
            for (String[] group : groups) {
                permissions.addAll(Arrays.asList(group));
            }
            return new PermissionRequest(context, permissions);
        }
    }

    public static final class PermissionRequest {
        private final Context context;
        private final List<String> permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        private PermissionRequest(Context context, List<String> permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Unlike the real library, which asks the user through the system dialog, this never
         * prompts. It only checks the permissions the app already holds. Anything not yet granted,
         * for example camera access on a fresh install, goes straight to onDenied.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(new ArrayList<>(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
