/*
 * Displays the fixed privacy-policy page from Constants.PRIVACY_POLICY in a WebView with
 * JavaScript enabled. init shows the loading indicator and installs the WebView settings and
 * clients before calling loadUrl. It then sets a fixed title and hides the right-hand icons and
 * text of the title bar. The clients hide the indicator when loading completes, let
 * WebViewRouterUtils claim links, and turn a JavaScript alert into a dialog that closes the
 * screen. onDestroy detaches the WebView and destroys it.
 */
package com.valtetor.toys52.ui.common.view.activity

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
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

class PrivacyPolicyActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun getDefaultTitle(): String = resources.getString(R.string.web_page_name)

    override fun init(savedInstanceState: Bundle?) {
        // The indicator stays visible until onProgressChanged reports 100 or onPageFinished fires.
        showLoading()
        // Called before loadUrl, so the mixed-content rule and the routing clients already apply
        // to the first page.
        initWebView()
        wb_view.loadUrl(Constants.PRIVACY_POLICY)
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setRightIcon2Visible(false)
        common_title_bar.setTitleText(getString(R.string.privacy_policy_title))
        common_title_bar.setRightTextVisible(false)
        common_title_bar.setOnLeftBtnClickListener {
            // Closing is handed to AppActivityManager rather than calling finish() here.
            AppActivityManager.getAppManager().finishActivity()
        }
    }

    fun initWebView(){
        wb_view.isClickable = true
        wb_view.settings.javaScriptEnabled = true
        wb_view.requestFocus()
        wb_view.scrollBarStyle= WebView.SCROLLBARS_INSIDE_OVERLAY
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // From API 21 on, an HTTPS page may not load HTTP sub-resources.
            wb_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        wb_view.webChromeClient =object :WebChromeClient() {
            override fun onJsAlert(view: WebView,
                                   url: String,
                                   message: String,
                                   result: JsResult): Boolean{
                TLog.d(activityTitle, "onJsAlert : " )
                AlertDialog.Builder(this@PrivacyPolicyActivity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { di, i ->
                        AppActivityManager.getAppManager().finishActivity()
                        finish()
                    }).create().show()
                // cancel() releases the page's alert immediately instead of waiting for the
                // dialog, and returning true suppresses the WebView's own alert.
                result.cancel()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Either this check or onPageFinished can end the loading indicator.
                if(newProgress == 100){
                    hideLoading()
                }
            }
        }
        wb_view.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView, url:String ) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String) : Boolean {
                // A true result from WebViewRouterUtils means it took the URL, so the WebView must
                // not load it; otherwise the default decision stands.
                return if(!WebViewRouterUtils.shouldOverrideUrl(this@PrivacyPolicyActivity,url,view)){
                    super.shouldOverrideUrlLoading(view, url)
                }else{
                    true
                }
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun  shouldOverrideUrlLoading( view: WebView, request: WebResourceRequest) : Boolean {
                // Uses the same routing as the String overload, passing the request's URL as a
                // string.
                return if(!WebViewRouterUtils.shouldOverrideUrl(this@PrivacyPolicyActivity,request.url.toString(),view)){
                    super.shouldOverrideUrlLoading(view, request.url.toString())
                }else{
                    true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching from con_root before destroy() follows the requirement that a WebView be out
        // of the view hierarchy when destroyed.
        con_root.removeView(wb_view)
        wb_view.destroy()
    }
}
