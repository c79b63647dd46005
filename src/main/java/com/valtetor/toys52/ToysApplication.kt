/*
 * Holds the process-wide Application singleton, reads and caches the Walle channel string, and
 * runs startup work. The init block sets instance during construction, before attachBaseContext
 * installs MultiDex. onCreate then initialises only in the main process and not in the LeakCanary
 * analyzer process, registering the lifecycle callbacks last.
 */
package com.valtetor.toys52

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.valtetor.toys52.common.callback.SwitchBackgroundCallbacks
import com.valtetor.toys52.common.utils.InitUtils
import com.valtetor.toys52.common.utils.SystemUtils
import com.meituan.android.walle.WalleChannelReader
import com.squareup.leakcanary.LeakCanary

class ToysApplication : Application() {

    /**
     * 缓存的渠道号
     */
    var cachedChannel: String? = null

    /**
     * 获取当前缓存路径
     */
    val cachePath: String
        get() = this.cacheDir.absolutePath

    /**
     * 获取当前渠道号
     */
    val channel: String
        get() {
            // The channel is read only once. A null or empty result is replaced by
            // "default_channel", so the !! below always sees a non-null value.
            if (cachedChannel == null) {
                cachedChannel = WalleChannelReader.getChannel(instance)
                if (TextUtils.isEmpty(cachedChannel)) {
                    cachedChannel = "default_channel"
                }
            }
            return cachedChannel!!
        }

    /**
     * 获取屏幕宽度
     *
     * @return 宽度
     */
    val screenWidth: Int
        get() = SystemUtils.getScreenWidth(this)

    init {
        // Set before attachBaseContext and onCreate run, so channel can already pass instance to
        // the reader.
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed right after the base context is attached, before onCreate loads
        // any app classes.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Any other process of the app skips all of this setup.
        if (SystemUtils.inMainProcess(this)) {
            // 内存泄漏
            if (LeakCanary.isInAnalyzerProcess(this)) {
                return
            }
            InitUtils.init(this)
            SystemUtils.closeAndroidPDialog()
            /** 程序回调到后台和回调到前台事件 */
            registerActivityLifecycleCallbacks(SwitchBackgroundCallbacks())
        }
    }

    companion object {
        lateinit var instance: ToysApplication
    }
}
