/*
 * Starts the app's libraries in two stages. init runs the setup that needs no user consent: smiley
 * patterns, database, toasts, the default refresh header and footer, and the analytics pre-init.
 * It then passes the stored agreement flag to initByPolicy. initByPolicy starts push, crash
 * reporting with upgrade checks, and analytics with social login only once the user has agreed, so
 * it can be called again when consent comes later. Failures in either stage are logged and
 * swallowed.
 */
package com.valtetor.toys52.common.utils

import android.app.Application
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.ToastAliPayStyle
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.data.db.DBHelper
import com.valtetor.toys52.ui.main.view.activity.MainActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig

object InitUtils {
    val TAG = InitUtils::class.java.name
    private var BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    /**
     * This is set only after all three consent-gated libraries start, so if one throws it stays
     * false and a later initByPolicy call retries them all.
     */
    private var mIsInit = false

    private var umengAppkey = "YOUR_UMENG_APPKEY"

    private fun initJPush(context: Application) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        JPushInterface.setChannel(
            context,
            ToysApplication.instance?.channel
        )
    }

    /**
     * Supplies the header for every SmartRefreshLayout that does not set its own.
     */
    private object HeaderCreator : DefaultRefreshHeaderCreator {
        override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }
    }

    private object FooterCreator :  DefaultRefreshFooterCreator {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
           return ClassicsFooter(context).setDrawableSize(20f) as RefreshFooter
        }
    }

    private fun initRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator (HeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator)
    }

    /**
     * Registers the app key and channel with analytics ahead of the full start in initUmeng.
     */
    private fun preInit(context: Application) {
        UMConfigure.preInit(
            context,
            umengAppkey,
            ToysApplication.instance?.channel
        )
    }


    /**
     * Call this with the Application before the UI uses toasts, the database or refresh layouts.
     * All steps share one try block, so a failure in an early step skips every later step,
     * initByPolicy included.
     */
    fun init(context: Application) {
        try {
            SmileUtils.initPattern(context)
            DBHelper.init(context)
            ToastUtils.init(context)
            ToastUtils.initStyle(ToastAliPayStyle(context))
            initRefresh()
            preInit(context)
            initByPolicy(
                context,
                DataCenter.getInstance().isUserAgreed()
            )
            TLog.d(
                TAG,
                "InitUtils init Success value = $Unit"
            )
        } catch (throwable: Throwable) {
            TLog.e(
                TAG,
                "InitUtils init failed throwable message = " + throwable.message
            )
        }
    }

    fun initBugly(context: Application) {
        Bugly.init(context, BUGLY_APP_ID, false)
        Bugly.setAppChannel(context, ToysApplication.instance?.channel)
        Beta.upgradeCheckPeriod = 30000L
        Beta.autoCheckUpgrade = true
        // Upgrade dialogs may appear only on MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
    }

    fun initByPolicy(context: Application, isAgreeUserPolicy: Boolean) {
        try {
            // Does nothing without consent or after a successful start, so repeated calls are
            // harmless.
            if (isAgreeUserPolicy && !mIsInit) {
                initJPush(context)
                initBugly(context)
                initUmeng(context)
                mIsInit = true
            }
        } catch (throwable: Throwable) {
            TLog.e(
                TAG,
                "InitUtils initByPolicy failed throwable message = " + throwable.message
            )
        }
    }


    /**
     * Social platform keys and the redirect are set before analytics init, and automatic page mode
     * means activities need no manual page tracking.
     */
    fun initUmeng(context: Application) {
        //QQ、微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(
            "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET"
        )
        Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
        UMConfigure.init(
            context,
            umengAppkey,
            ToysApplication.instance?.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)
    }

    /**
     * Gives the same key that preInit and initUmeng register.
     */
    fun getUmengAppkey(): String {
        return InitUtils.umengAppkey
    }

}
