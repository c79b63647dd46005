/*
 * Groups the helpers the app calls for the process check, version lookups, clipboard, dp/px
 * conversion, screen and keyboard measurement, soft-input control and camera capture. dip2px,
 * px2dip, hideSoftInput and showKeyBoard reach resources and the input service through
 * ToysApplication.instance instead of a passed Context, so that instance must be set before they
 * run. The keyboard helpers combine getScreenHeight, getStatusBarHeight and getAppHeight: whatever
 * lies below the status bar but outside the visible window frame is taken as the keyboard.
 * getKeyboardHeight saves the last non-zero measurement through SPUtils under "KeyboardHeight",
 * and getAppContentHeight depends on that saved value.
 */
package com.valtetor.toys52.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.FileProvider

import com.valtetor.toys52.ToysApplication

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field

/**
 * The suppressions cover the reflective access in closeAndroidPDialog and the deprecated calls
 * such as defaultDisplay, getMetrics, versionCode and the ClipboardManager text property.
 */
@SuppressLint("PrivateApi")
@Suppress("DEPRECATION", "UNCHECKED_CAST")
object SystemUtils {

    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    private val processName: String?
        get() {
            var reader: BufferedReader? = null
            try {
                // /proc/<pid>/cmdline holds the process name followed by NUL bytes, so it is read
                // as one line and trimmed below.
                reader = BufferedReader(FileReader("/proc/" + android.os.Process.myPid() + "/" + "cmdline"))
                val processName: String = reader.readLine()
                var start = 0
                while (processName.length - 1 >= start && processName[start].toInt() <= ' '.toInt())
                    ++start

                var end = processName.length - 1
                while (start <= end && processName[end].toInt() <= ' '.toInt())
                    --end
                return processName.subSequence(start, end + 1).toString()

            } catch (e: IOException) {
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Reached only when the read fails with IOException, so inMainProcess then compares
            // against null.
            return null
        }

    /**
     * 校验版本
     *
     * @param ctx context
     * @return true-有效版本，false-无效版本
     */
    fun checkAppValidate(ctx: Context): Boolean {
        val currentVersion = getLocalVersionName(ctx)
        try {
            // versionName must parse as an integer, and a value above 100 marks the build invalid:
            // "101" returns false while "100" returns true.
            if (Integer.valueOf(currentVersion) > 100) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A non-numeric name such as "1.2.0" throws NumberFormatException above, which is caught,
        // so the check falls through to true.
        return true
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    fun closeAndroidPDialog() {
        try {
            // Looks up the hidden PackageParser$Package constructor and makes it accessible but
            // never invokes it; any failure is only printed.
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its private mHiddenApiWarningShown flag to true; each block has its own try, so
            // a failure in the first does not skip this one.
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown: Field = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 复制到剪切板
     *
     * @param context context
     * @param content 内容
     */
    fun copyToKeyBoard(context: Context, content: String) {
        val clipboard = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Whitespace and control chars at both ends are trimmed before writing through the
        // deprecated text property, whereas putTextIntoClip writes the string unchanged.
        clipboard.text = content.trim { it <= ' ' }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dipValue dipValue
     */
    fun dip2px(dipValue: Int): Int {
        val scale: Float = ToysApplication.instance!!.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to nearest: 56 dp at density 3.0 gives 168.5, then
        // 168.
        return (dipValue * scale + 0.5).toInt()
    }

    /**
     * 获取标准  ActionBar 高度
     *
     * @param paramActivity paramActivity
     * @return height
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getActionBarHeight(paramActivity: Activity): Int = dip2px(56)

    /**
     * 屏幕去除了状态栏、ActionBar和键盘以外剩余的可见高度
     *
     * @param paramActivity paramActivity
     * @return 可见高度
     */
    fun getAppContentHeight(paramActivity: Activity): Int {
        // getKeyboardHeight returns the saved or default height whenever no keyboard is measured,
        // so a keyboard height is subtracted here even while the keyboard is hidden.
        return (getScreenHeight(paramActivity) - getStatusBarHeight(paramActivity)
                - getActionBarHeight(paramActivity) - getKeyboardHeight(paramActivity))
    }

    /**
     * 屏幕除去状态栏以外剩余的可见高度
     *
     * @param paramActivity paramActivity
     * @return 可见高度
     */
    fun getAppHeight(paramActivity: Activity): Int {
        val rect = Rect()
        val window = paramActivity.window
        // The visible display frame leaves out the status bar and the area the soft keyboard
        // covers, so this height shrinks while the keyboard is up.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    /**
     * 获取应用程序名称
     */
    fun getApplicationName(context: Context): String {
        var packageManager: PackageManager? = null
        var applicationInfo: ApplicationInfo? = null
        try {
            packageManager = context.applicationContext.packageManager
            // Reads this app's own ApplicationInfo, and the label it yields is cast to String
            // below.
            applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return packageManager!!.getApplicationLabel(applicationInfo) as String
    }

    /**
     * 获取当前应用占用内存
     */
    val curAppMemory: Float
        get() = (1.0 * Runtime.getRuntime().totalMemory() / 1048576).toFloat()

    /**
     * 获取键盘高度 或 默认的键盘高度
     *
     * @param paramActivity paramActivity
     * @return 键盘高度
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getKeyboardHeight(paramActivity: Activity): Int {
        // Example: screen 2000, status bar 60 and visible frame 1153 give 787; with the keyboard
        // closed the frame is 1940 and the result is 0.
        val keyboardHeigth = getScreenHeight(paramActivity) - getStatusBarHeight(paramActivity) - getAppHeight(paramActivity)
        return if (keyboardHeigth == 0) {
            // A zero result means no keyboard is on screen, so the last saved height, or 787 if
            // none was saved, is returned instead.
            SPUtils.getInstance().getInt(paramActivity, "KeyboardHeight", 787)
        } else {
            // 保存键盘高度
            SPUtils.getInstance().putInt(paramActivity, "KeyboardHeight", keyboardHeigth)
            keyboardHeigth
        }
    }

    /**
     * 获取本地版本号-versionCode
     * 不会出现负数
     *
     * @return 当前应用的版本号
     */
    fun getLocalVersion(ctx: Context): Int {
        var localVersion = 0
        try {
            val packageInfo = ctx.applicationContext
                    .packageManager
                    .getPackageInfo(ctx.packageName, 0)
            // Stays 0 when the package lookup fails; versionCode is the deprecated int field.
            localVersion = packageInfo.versionCode
            TLog.d("AppInfo", "本软件的版本号：$localVersion")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return localVersion
    }

    /**
     * 获取本地软件版本号名称
     */
    fun getLocalVersionName(ctx: Context): String {
        var localVersion = ""
        try {
            val packageInfo = ctx.applicationContext
                    .packageManager
                    .getPackageInfo(ctx.packageName, 0)
            localVersion = packageInfo.versionName
            TLog.d("AppInfo", "本软件的版本名：$localVersion")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Empty when the lookup fails, which checkAppValidate then treats as valid because parsing
        // it throws.
        return localVersion
    }

    /**
     * 获取应用运行的最大内存
     */
    val maxAppMemory: Float
        get() = (1.0 * Runtime.getRuntime().maxMemory() / 1048576).toFloat()

    /**
     * 获取屏幕高度
     *
     * @param paramActivity paramActivity
     * @return 屏幕高度
     */
    fun getScreenHeight(paramActivity: Activity): Int {
        val localWindowManager = paramActivity
                .windowManager
        // Reads the deprecated defaultDisplay metrics; the keyboard helpers subtract the status
        // bar and visible frame from this height.
        val localDisplay = localWindowManager.defaultDisplay
        val dms = DisplayMetrics()
        localDisplay.getMetrics(dms)
        return dms.heightPixels
    }

    /**
     * 获取屏幕宽度
     *
     * @param paramActivity paramActivity
     * @return 宽度
     */
    @Suppress("SameParameterValue")
    fun getScreenWidth(paramActivity: Activity): Int {
        // Same lookup as getScreenHeight but returns widthPixels; the Context overload at the end
        // gets the WindowManager as a system service instead of from an Activity.
        val localWindowManager = paramActivity
                .windowManager
        val localDisplay = localWindowManager.defaultDisplay
        val dms = DisplayMetrics()
        localDisplay.getMetrics(dms)
        return dms.widthPixels
    }

    /**
     * 获取状态栏高度
     *
     * @param paramActivity paramActivity
     * @return 高度
     */
    fun getStatusBarHeight(paramActivity: Activity): Int {
        // Delegates to SystemBarUtils; every keyboard and content-height helper here subtracts
        // this value.
        return SystemBarUtils.getStatusBarHeight(paramActivity)
    }

    /**
     * EditText 收起键盘
     *
     * @param paramEditText 当前输入框
     */
    fun hideSoftInput(paramEditText: View) {
        // Does nothing when ToysApplication.instance is null; hiding goes through the view's
        // window token, so the view must be attached to a window.
        val application = ToysApplication.instance
        application?.let {
            val localInputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            localInputMethodManager?.hideSoftInputFromWindow(paramEditText.windowToken, 0)
        }
    }


    fun inMainProcess(context: Context): Boolean {
        // TextUtils.equals is true only when both names match or both are null, so a failed /proc
        // read returns false unless applicationInfo.processName is also null.
        return TextUtils.equals(context.applicationInfo.processName, processName)
    }

    /**
     * 判断应用是否安装
     *
     * @param context        context
     * @param appPackageName 安装包名
     */
    fun isApplicationAvailable(context: Context, appPackageName: String): Boolean {
        // 获取packagemanager
        val packageManager = context.packageManager
        // 获取所有已安装程序的包信息
        val packageInfos = packageManager.getInstalledPackages(0)
        // Scans the installed packages fetched with flags 0 and returns on the first exact name
        // match; false when the list is null or nothing matches.
        if (packageInfos != null) {
            for (i in packageInfos) {
                if (i.packageName == appPackageName)
                    return true
            }
        }
        return false
    }

    /**
     * 判断当前的线程是否是UI线程
     *
     * @return 是UI线程返回true，反之返回false
     */
    fun isCurrentMainThread(): Boolean = Thread.currentThread() == Looper.getMainLooper().thread

    /**
     * 判断键盘是否显示
     *
     * @param paramActivity 当前页面
     */
    fun isKeyBoardShow(paramActivity: Activity): Boolean =
            getScreenHeight(paramActivity) - getStatusBarHeight(paramActivity) - getAppHeight(paramActivity) != 0

    fun putTextIntoClip(context: Context, contentStr: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Sets a plain-text primary clip labelled "niudan copy", without the trimming
        // copyToKeyBoard applies.
        val textCd = ClipData.newPlainText("niudan copy", contentStr)
        clipboard?.setPrimaryClip(textCd)
    }

    fun px2dip(pxValue: Int): Int {
        val scale = ToysApplication.instance!!.resources.displayMetrics.density
        // Inverse of dip2px with the same half-up rounding: 168 px at density 3.0 gives 56.5, then
        // 56.
        return (pxValue / scale + 0.5).toInt()
    }

    /**
     * 让输入框获取焦点，弹出键盘
     *
     * @param paramEditText 当前输入框
     */
    @SuppressLint("ObsoleteSdkInt")
    fun showKeyBoard(paramEditText: View) {
        paramEditText.requestFocus()
        // Focus is requested first and showSoftInput is posted to the view's message queue so it
        // runs after the focus change has been handled.
        paramEditText.post {
            val inputManager = ToysApplication.instance!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager?.showSoftInput(paramEditText, 0)
        }
    }

    /**
     * Starts the camera app with EXTRA_OUTPUT set to imgFileName and returns that same Uri, so the
     * caller can read the photo once the REQUEST_CAMERA result arrives.
     */
    fun takePhoto(context: Activity, imgFileName: String): Uri {
        val intent = Intent()
        val file = File(imgFileName)
        val imgUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE

            // Creates the Constants.APP_IMAGE directory when it is missing, before the Uri is
            // built.
            val fileDir = File(Constants.APP_IMAGE)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            imgUri = FileProvider.getUriForFile(context, Constants.TOYS_PROVIDER, file)
            // 设置权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            imgUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        context.startActivityForResult(intent, Constants.RequestCode.REQUEST_CAMERA)
        return imgUri
    }

    /**
     * 获得活动界面的宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Works from any Context through the WindowManager service and returns the default display
        // width in pixels, like the Activity overload.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }
}
