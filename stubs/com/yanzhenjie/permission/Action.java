/* Stand-in for yanzhenjie AndPermission 2.x (com.yanzhenjie.permission), written from this app's callers. */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
