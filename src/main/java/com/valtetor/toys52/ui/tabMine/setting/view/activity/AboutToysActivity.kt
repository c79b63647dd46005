/*
 * Shows the about screen. It puts the formatted app version into the version text and strips the
 * shared title bar down to a title and a back button. Tapping the weibo row opens an external URI,
 * and a long press on the logo opens the device info screen. All wiring happens once in initView,
 * and nothing is stored on the activity.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar

class AboutToysActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about_toys

    override fun initView(savedInstanceState: Bundle?) {
        // The safe call skips the version text if the layout has no such view.
        findViewById<TextView>(R.id.tv_app_version)?.let {
            // The toys_version resource is a format pattern. If it were "Version %s" and the
            // version name were "1.2.0", the text would read "Version 1.2.0".
            val text = String.format(getString(R.string.toys_version), SystemUtils.getLocalVersionName(ToysApplication.instance))
            it.text = text
        }

        findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(getString(R.string.about_toys))
        // The three right-side controls are hidden, leaving only the title and the left button
        // visible.
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightIconVisible(false)
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightIcon2Visible(false)
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightTextVisible(false)
        // Back closes this screen through the shared AppActivityManager rather than by calling
        // finish directly.
        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener { AppActivityManager.getAppManager().finishActivity(this@AboutToysActivity) }

        findViewById<RelativeLayout>(R.id.rl_toys_weibo).setOnClickListener {
            // The constant is parsed as a URI and handed to DIntent, which starts the viewing
            // activity.
            DIntent.showUriViewActivity(this, Uri.parse(Constants.TOYS_WEIBO))
        }
        // long press on the logo opens the device info page
        findViewById<ImageView>(R.id.iv_toys).setOnLongClickListener {
            DIntent.showDeviceInfoActivity(this@AboutToysActivity)
            // Returning true marks the long press as consumed.
            true
        }
    }
}
