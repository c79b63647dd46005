/*
 * Shows a web page whose address and title come from the launching intent, in a WebView with
 * JavaScript enabled. init loads the URL, sets up the title bar and then installs the WebView
 * settings and clients through initWebView. Reaching full progress or finishing the page hides the
 * loading indicator, and WebViewRouterUtils is offered each link first. A JavaScript alert becomes
 * a native dialog whose OK closes the screen. onDestroy detaches the WebView and destroys it.
 */
package com.valtetor.toys52.ui.common.view.activity

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.WebViewRouterUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_web.*

/**
 * 内置web
 */
class CommonWebActivity : BaseActivity() {

    override fun getLayoutId() : Int {
        return R.layout.activity_web
    }

    override fun getDefaultTitle(): String = resources.getString(R.string.web_page_name)

    override fun init(savedInstanceState: Bundle?) {
        // The URL is loaded before initWebView runs, so the settings and clients set there are
        // attached after this first load has begun.
        wb_view.loadUrl(intent?.getStringExtra(Constants.COMMON_WEB_URL))
        val title = intent.getStringExtra(Constants.COMMON_WEB_TITLE)
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank title
        // extra falls back to the fixed name.
        if(!TextUtils.isEmpty(title)){
            common_title_bar.setTitleText(title)
        }else{
            common_title_bar.setTitleText("Brickhaven")
        }
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener{
            AppActivityManager.getAppManager().finishActivity(this)
        }
        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is removed from its parent layout before destroy(), since WebView.destroy
        // expects the view to be detached from the hierarchy first.
        con_root.removeView(wb_view)
        wb_view.destroy()
    }

    private fun initWebView(){
        wb_view.isClickable = true
        wb_view.settings.javaScriptEnabled = true
        wb_view.requestFocus()
        wb_view.scrollBarStyle=WebView.SCROLLBARS_INSIDE_OVERLAY
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // From API 21 on, an HTTPS page may not load HTTP sub-resources such as scripts or
            // images.
            wb_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        wb_view.webChromeClient =object :WebChromeClient() {
            override fun onJsAlert(view: WebView,
                                   url: String,
                                   message: String,
                                   result: JsResult): Boolean{
                TLog.d(activityTitle, "onJsAlert : " )
                AlertDialog.Builder(this@CommonWebActivity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { di, i ->
                        AppActivityManager.getAppManager().finishActivity()
                        finish()
                    }).create().show()
                // cancel() answers the page's alert at once, so the script goes on without waiting
                // for the dialog, and returning true stops the WebView from showing its own alert.
                result.cancel()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Both this check and onPageFinished hide the loading indicator, so whichever
                // signal comes first ends it.
                if(newProgress == 100){
                    hideLoading()
                }
            }
        }
        wb_view.webViewClient = object :WebViewClient(){
            override fun onPageFinished(view: WebView, url:String ) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String) : Boolean {
                // When WebViewRouterUtils reports that it handled the URL, returning true keeps
                // the WebView from loading it; otherwise the default WebViewClient decision
                // applies.
                return if(!WebViewRouterUtils.shouldOverrideUrl(this@CommonWebActivity,url,view)){
                    super.shouldOverrideUrlLoading(view, url)
                }else{
                    true
                }
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun  shouldOverrideUrlLoading( view:WebView, request:WebResourceRequest) : Boolean {
                // Same routing as the String overload, using the request's URL as a string, and
                // the String-based super supplies the default.
                return if(!WebViewRouterUtils.shouldOverrideUrl(this@CommonWebActivity,request.url.toString(),view)){
                    super.shouldOverrideUrlLoading(view, request.url.toString())
                }else{
                    true
                }
            }
        }
    }
}
