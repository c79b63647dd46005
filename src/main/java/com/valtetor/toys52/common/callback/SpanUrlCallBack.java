/*
 * Callback for taps and long presses on links inside styled text.
 */
package com.valtetor.toys52.common.callback;

public interface SpanUrlCallBack {
    void onUrlClick(String url);

    void onUrlLongClick(String url);
}
