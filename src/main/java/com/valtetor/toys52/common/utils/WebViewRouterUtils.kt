/*
 * Sends WebView links with the gacha: scheme to an ACTION_VIEW intent and reports them handled;
 * any other URL returns false so the WebView loads it.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

object WebViewRouterUtils {
    fun shouldOverrideUrl(context: Context, url: String, webview: WebView): Boolean {
        try {
            if (url.startsWith("gacha:")) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
        } catch (e: Exception) {
            // A launch failure is printed and falls through to false.
            e.printStackTrace()
        }


        return false
    }
}
