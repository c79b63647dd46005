/* Stand-in for hjq ToastUtils (com.hjq.toast), written from this app's callers. */
package com.hjq.toast;

/** How ToastUtils would draw its toasts. */
public interface IToastStyle {
}
