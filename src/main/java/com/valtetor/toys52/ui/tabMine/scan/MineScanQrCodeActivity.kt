/*
 * Scans QR codes with a ZBarView camera preview. When the scanned text contains
 * album_<digits>.html, it opens that user's info screen, using the digits as the id, and then
 * closes itself. The camera follows the activity lifecycle: it is started and begins spotting in
 * onResume, is stopped in onStop, and is released in onDestroy. Two text buttons share one onClick
 * that turns the flashlight on or off.
 */
package com.valtetor.toys52.ui.tabMine.scan

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import java.util.regex.Pattern

/**
 * @title 扫描二维码的界面
 */
class MineScanQrCodeActivity : BaseActivity(), QRCodeView.Delegate, View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_qr_scan

    override fun initView(savedInstanceState: Bundle?) {
        //设置头部按钮响应事件
        var commonTitleBar = findViewById<CommonTitleBar>(R.id.common_title_bar)
        commonTitleBar.apply {
            setTitleText(getString(R.string.scan_qr))
            setRightVisible(false)
            setOnLeftBtnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppActivityManager.getAppManager().finishActivity(this@MineScanQrCodeActivity)
                }
            })
        }

        findViewById<TextView>(R.id.open_flashlight).setOnClickListener(this)
        findViewById<TextView>(R.id.close_flashlight).setOnClickListener(this)
        // Registering the activity as delegate routes decoded results to onScanQRCodeSuccess and
        // camera failures to onScanQRCodeOpenCameraError.
        findViewById<ZBarView>(R.id.zbarview)?.setDelegate(this)
    }

    override fun onStop() {
        // The camera is stopped on every onStop and restarted in onResume, so it is never held
        // while the screen is hidden.
        findViewById<ZBarView>(R.id.zbarview)?.stopCamera()
        super.onStop()
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtil.showShortToast(getString(R.string.scan_qr_code_error))
    }

    override fun onScanQRCodeSuccess(result: String) {
        Log.i(getLogTag(), "result:" + result)
        //从扫描结果的album_xxx.html中取出用户id
        val p = Pattern.compile("album_(\\d+).html")
        val m = p.matcher(result)
        // With no match, nothing happens and the screen stays open. A digit run beyond the Int
        // range makes toInt throw a NumberFormatException.
        while (m.find()) {
            DIntent.showUserInfoActivity(this, m.group(1).toInt())
            AppActivityManager.getAppManager().finishActivity(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.open_flashlight ->{
                findViewById<ZBarView>(R.id.zbarview)?.openFlashlight()
            }
            R.id.close_flashlight -> {
                findViewById<ZBarView>(R.id.zbarview)?.closeFlashlight()
            }
        }
    }

    override fun onDestroy() {
        findViewById<ZBarView>(R.id.zbarview)?.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Spotting is started after the camera on each resume, matching the stopCamera call in
        // onStop.
        findViewById<ZBarView>(R.id.zbarview)?.startCamera()
        findViewById<ZBarView>(R.id.zbarview)?.startSpotAndShowRect()
    }
}
