/*
 * Shows one bill's title, HTML-formatted notice and image, all read from intent extras under the
 * Constants.BILL_* keys. The title bar gets a fixed title, a hidden right text and a left button
 * that finishes this activity through the app's activity manager.
 */
package com.valtetor.toys52.ui.tabMine.bill.view.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_bill_detail.*

class BillDetailActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {

        val billTitle = intent.getStringExtra(Constants.BILL_TITLE)
        val billRemind = intent.getStringExtra(Constants.BILL_REMIND)
        val billImageUrl = intent.getStringExtra(Constants.BILL_IMAGE_URL)

        //设置titleBar
        common_title_bar.setTitleText(getString(R.string.bill_detail))
        common_title_bar.setRightTextVisible(false)
        common_title_bar.setOnLeftBtnClickListener (object : View.OnClickListener{
            override fun onClick(v: View) {
                AppActivityManager.getAppManager().finishActivity(this@BillDetailActivity)
            }
        })

        tv_bill_title?.text = billTitle

        // The notice is parsed as HTML, so markup in it is rendered as formatting rather than
        // shown as text.
        tv_remind?.text = Html.fromHtml(billRemind)

        GlideProxy().with(this).load(billImageUrl)?.into(iv_bill)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bill_detail
    }
}
