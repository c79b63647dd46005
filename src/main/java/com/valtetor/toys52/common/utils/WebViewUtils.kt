/*
 * Sets up a WebView to show detail content.
 */
package com.valtetor.toys52.common.utils

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

object WebViewUtils {

    /**
     * 详情正文的 WebView：启用 JS 和 DOM 存储，内容按屏宽排版，链接在本 WebView 内打开
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            defaultTextEncodingName = "utf-8"
            // With zoom off, pinch gestures do not scale the page.
            setSupportZoom(false)
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Without a client set, the platform hands clicked links to another app.
        webView.webViewClient = WebViewClient()
    }
}
