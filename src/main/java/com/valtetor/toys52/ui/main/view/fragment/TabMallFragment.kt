/*
 * Hosts a web shop page in the fragment's container. initData builds a full-size loading image and
 * a hidden WebView, configures the WebView and loads url when it is non-null. MyWebViewClient and
 * MyWebChromeClient respond to page events by toggling the loading indicator, share button,
 * progress bar, error panel and back/forward buttons. The webView and lastError fields are shared
 * by the fragment and both inner clients. onDestroy releases the WebView.
 */
package com.valtetor.toys52.ui.main.view.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.base.view.fragment.ProgressFragment
import kotlinx.android.synthetic.main.tab_mall_fragment.*

/**
 * 玩具商城Fragment
 */
class TabMallFragment : ProgressFragment(){

    // Supplies the layout that holds rl_error, web_view_container, loading, the navigation buttons
    // and web_view_progress, which are reached below through kotlinx synthetic properties.
    override fun getLayoutId(): Int {
        return R.layout.tab_mall_fragment
    }

    // Created in initData rather than inflated from the layout, so it is null until then; every
    // use goes through safe calls.
    var webView: WebView? = null

    // Set true by onReceivedError and reset to false by shouldOverrideUrlLoading; it decides
    // whether the error panel or the WebView is shown.
    var lastError:Boolean = false

    //玩具商城地址
    var url:String? = Constants.TOYS_SHOP_URL

    // Shows exactly one of the two views: true shows rl_error and makes the WebView GONE, and
    // false does the reverse.
    private fun setErrorVisible(lastErrors: Boolean) {
        if (lastErrors) {
            rl_error?.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        } else {
            webView?.visibility = View.VISIBLE
            rl_error?.visibility = View.GONE
        }
    }

    // Enables back and forward from the WebView's history, and both stay disabled while webView is
    // null. It is called on each page start and finish so the buttons follow navigation.
    private fun updateNavButtons() {
        web_view_btn_back?.isEnabled =
            webView != null && webView!!.canGoBack()
        web_view_btn_forward?.isEnabled =
            webView != null && webView!!.canGoForward()
    }

    // The loading image is added to the container before the WebView, so the WebView is stacked
    // above it and stays GONE until onPageFinished shows it.
    override fun initData() {

        web_view_container?.layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val loadingView = ImageView(context).apply {
            setBackgroundColor(resources.getColor(android.R.color.white))
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The animation is started in post so it runs after the view is attached; nothing
            // starts if the drawable is not an AnimationDrawable.
            post {
                (drawable as? AnimationDrawable)?.start()
            }
        }

        web_view_container?.addView(loadingView)
        webView = WebView(context)
        webView?.visibility = View.GONE
        webView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // When url is null nothing is configured or loaded, but the empty WebView is still added
        // to the container.
        url?.let{


            webView?.webViewClient = MyWebViewClient()
            webView?.webChromeClient = MyWebChromeClient()
            webView?.settings?.pluginState = WebSettings.PluginState.ON
            webView?.settings?.useWideViewPort = true
            // FAR density, together with the wide viewport and overview mode set on the other
            // lines, lays the page out zoomed out to fit the screen width.
            webView?.settings?.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            // 设置可以支持缩放
            webView?.settings?.builtInZoomControls = true
            webView?.settings?.setSupportZoom(true)
            webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
            webView?.settings?.allowFileAccess = true
            // 设置支持本地存储
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.defaultTextEncodingName = "UTF-8"
            // 设置缓存
            webView?.settings?.setAppCacheEnabled(true)
            webView?.settings?.loadWithOverviewMode = true
            // On API 11 and above pinch zoom stays enabled while the on-screen zoom buttons are
            // hidden.
            if (Build.VERSION.SDK_INT >= 11) {
                webView?.settings?.displayZoomControls = false
            }
            webView?.loadUrl(it)
        }

        web_view_container?.addView(webView)
        updateNavButtons()
        // Tapping the error panel reloads the current page. The panel is hidden again only through
        // setErrorVisible(false) in shouldOverrideUrlLoading.
        rl_error.setOnClickListener { webView?.reload() }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Fades the WebView in from transparent over 200 ms, hides the loading indicator, shows
         * the share button and refreshes the navigation buttons.
         */
        override fun onPageFinished(view: WebView, mUrl: String) {
            view.visibility = View.VISIBLE
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 200
            }
            view.startAnimation(animation)
            view.visibility = View.VISIBLE
            loading?.visibility = View.INVISIBLE
            web_view_btn_share?.visibility =
                View.VISIBLE
            updateNavButtons()
        }

        /**
         * Reverses onPageFinished while a page loads: the loading indicator is shown and the share
         * button is hidden.
         */
        override fun onPageStarted(view: WebView, mUrl: String, favicon: Bitmap?) {
            loading?.visibility = View.VISIBLE
            web_view_btn_share?.visibility =
                View.INVISIBLE
            updateNavButtons()
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Walks back to the oldest history entry before the error panel is shown. With an
            // empty history the loop does not run.
            while (webView?.canGoBack() == true)
                webView?.goBack()
            lastError = true
            setErrorVisible(lastError)
            TLog.e(getLogTag(),"lastError : $lastError"+ "- WebView : $view"+ ": errorCode : $errorCode"+ "- description :$description" + "- failingUrl$failingUrl")
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun shouldOverrideUrlLoading(view: WebView, mUrl: String): Boolean {
            lastError = false
            setErrorVisible(lastError)
            if (mUrl.contains(".mp4")) {
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(mUrl)
                intent.setDataAndType(uri, "video/*")
                view.context.startActivity(intent)//启动手机上面的播放器播放该视频
                return true
            }
            return super.shouldOverrideUrlLoading(view, mUrl)
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * For example, progress 40 makes a GONE bar visible and sets it to 40, while 100 sets it
         * to 100 and then hides it. If the bar view is absent, nothing changes.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            if (web_view_progress != null && progress < 100) {
                if (web_view_progress?.visibility == View.GONE)
                    web_view_progress?.visibility = View.VISIBLE
            }
            web_view_progress?.progress = progress
            if (web_view_progress != null && progress == 100) {
                web_view_progress?.visibility = View.GONE
            }
        }
    }

    // Child views are removed before destroy. After this, webView still refers to the destroyed
    // instance.
    override fun onDestroy() {
        super.onDestroy()
        webView?.removeAllViews()
        webView?.destroy()
    }
}
