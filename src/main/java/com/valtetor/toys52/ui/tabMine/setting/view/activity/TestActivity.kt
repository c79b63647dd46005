package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.os.Bundle
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DeviceUtils
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.data.http.ApiService
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar

/**
 * 开发测试: the API address the app talks to and the device it runs on; reachable only while
 * ApiService.isDevApi().
 */
class TestActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_test

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(getString(R.string.dev_test))
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightVisible(false)
        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener { AppActivityManager.getAppManager().finishActivity(this@TestActivity) }

        val stringBuilder = StringBuilder()
        stringBuilder.append("接口地址：${ApiService.getBaseUrl()}\n")
        stringBuilder.append("图片地址：${ApiService.api.baseImgUrl}\n")
        stringBuilder.append("\n")
        stringBuilder.append("手机厂商：${DeviceUtils.deviceManufacturer}\n")
        stringBuilder.append("手机品牌：${DeviceUtils.deviceBrand}\n")
        stringBuilder.append("手机型号：${DeviceUtils.deviceModel}\n")
        stringBuilder.append("手机SDK版本：${DeviceUtils.deviceSDk}\n")
        stringBuilder.append("手机版本：${DeviceUtils.deviceAndroidVersion}\n")
        stringBuilder.append("手机分辨率：${SystemUtils.getScreenWidth(this)}*${SystemUtils.getScreenHeight(this)}\n")
        stringBuilder.append("APP Version：${SystemUtils.getLocalVersionName(applicationContext)}\n")

        findViewById<TextView>(R.id.tv_info).text = stringBuilder.toString()
    }
}
