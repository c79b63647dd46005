/*
 * Builds a plain-text report of channel, device, screen, app and user details. It shows the report
 * in a text view and copies it to the clipboard when the title bar's right text is tapped. The
 * report is built once in initView, and the copy handler reuses the same builder.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DeviceUtils
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar

class DeviceInfoActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_device_info

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener { AppActivityManager.getAppManager().finishActivity(this@DeviceInfoActivity) }
        // The title means "device info", and the right text below means "copy".
        findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText("设备信息")
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightIconVisible(false)
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightText("复制")

        val stringBuilder = StringBuilder()
        stringBuilder.append("\n")
        // The first line warns that the page's information is sensitive and must not be shared.
        stringBuilder.append("该页面信息较为敏感，请勿告诉其他人").append("\n")
        stringBuilder.append("渠道信息 walle:${ToysApplication.instance?.channel}\n")
        stringBuilder.append("手机厂商：${DeviceUtils.deviceManufacturer}\n")
        stringBuilder.append("手机产品：${DeviceUtils.deviceProduct}\n")
        stringBuilder.append("手机品牌：${DeviceUtils.deviceBrand}\n")
        stringBuilder.append("手机型号：${DeviceUtils.deviceModel}\n")
        stringBuilder.append("手机主板：${DeviceUtils.deviceBoard}\n")
        stringBuilder.append("手机设备名：${DeviceUtils.deviceDevice}\n")
        stringBuilder.append("手机SDK版本：${DeviceUtils.deviceSDk}\n")
        stringBuilder.append("手机版本：${DeviceUtils.deviceAndroidVersion}\n")
        stringBuilder.append("手机系统语言：${DeviceUtils.deviceDefaultLanguage}\n")
        // The resolution is width*height in pixels, for example 1080*2340.
        stringBuilder.append("手机分辨率：${SystemUtils.getScreenWidth(this)}*${SystemUtils.getScreenHeight(this)}\n")
        // Only the width is converted to dp through px2dip.
        stringBuilder.append("手机宽度：${SystemUtils.px2dip(SystemUtils.getScreenWidth(this))} dp\n")
        stringBuilder.append("APP Name：${SystemUtils.getApplicationName(applicationContext)}\n")
        stringBuilder.append("APP Version：${SystemUtils.getLocalVersionName(applicationContext)}\n")
        stringBuilder.append("\n")
        // The user info may be null. String templates then print "null" for the name and id
        // instead of failing.
        DataCenter.getInstance().getUserInfo().apply {
            stringBuilder.append("UserName：${this?.user_nick}\n")
            stringBuilder.append("UserId: ${this?.user_id}\n")
        }
        // The token is read separately and follows the same null printing.
        stringBuilder.append("UserToken：${DataCenter.getInstance().getToken()}\n")

        findViewById<TextView>(R.id.tv_info).text = stringBuilder.toString()
        // The builder is not changed after this point, so the copied text matches the text on
        // screen.
        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnRightBtnClickListener { copyInfo(stringBuilder.toString())}
    }

    /**
     * Puts the given text on the clipboard through SystemUtils and then shows a short toast that
     * means "copied successfully".
     */
    fun copyInfo(content: String){
        SystemUtils.copyToKeyBoard(this, content)
        ToastUtil.showShortToast("成功复制")
    }
}
