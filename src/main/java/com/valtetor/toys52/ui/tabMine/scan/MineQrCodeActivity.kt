/*
 * Shows the cached user's avatar, nickname and a QR code drawn from that user's QR URL, and offers
 * a share action on the title bar's right button. The activity serves as both the share listener
 * and the share dialog's item callback, so share results and dialog clicks come back here. The
 * "save picture" item draws the whole user QR layout into a bitmap inside an Rx pipeline and saves
 * it to the gallery. The disposable field holds that save job and is disposed in onDestroy.
 */
package com.valtetor.toys52.ui.tabMine.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ShareType
import com.valtetor.toys52.bean.responsebean.ShareBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.QRcodeUtils
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.filterutils.ImageUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.CircleImageView
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.ShareDlgFragment
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * @title 用户的二维码展示界面
 */
class MineQrCodeActivity : BaseActivity(), ShareUtils.ShareListener, ShareDlgFragment.ShareItemClickCallBack {

    //异步任务
    private var disposable: Disposable? = null

    override fun getLayoutId() = R.layout.activity_qr_code

    override fun initView(savedInstanceState: Bundle?) {
        //设置头部按钮响应事件
        val commonTitleBar = findViewById<CommonTitleBar>(R.id.common_title_bar)
        commonTitleBar.apply {
            setTitleText(getString(R.string.my_qr_code))
            setOnLeftBtnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppActivityManager.getAppManager().finishActivity(this@MineQrCodeActivity)
                }
            })
            setOnRightBtnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val userInfoInCache = DataCenter.getInstance().getUserInfo()
                    // The share payload is built from the cached user info at click time, so it
                    // reflects the current cache; any missing field falls back to an empty string,
                    // while the title always comes from resources.
                    var shareBean = ShareBean().apply {
                        type = ShareType.TYPE_QRCODE.type
                        imgHref = userInfoInCache?.user_image ?: ""
                        targetHref = userInfoInCache?.url ?: ""
                        username = userInfoInCache?.user_nick ?: ""
                        title = resources.getString(R.string.share_content_qr_code)
                        remark = userInfoInCache?.user_nick ?: ""
                    }

                    // This activity is passed twice, as the share listener and as the dialog item
                    // callback, which is how onShareComplete and onShareSavePictureClick below get
                    // called.
                    ShareUtils.share(this@MineQrCodeActivity, shareBean, this@MineQrCodeActivity, this@MineQrCodeActivity)
                }
            })
        }
        val userInfoInCache = DataCenter.getInstance().getUserInfo()
        //头像
        GlideProxy().with(this).load(userInfoInCache?.user_image)?.into(findViewById<CircleImageView>(R.id.civ_image))

        //昵称
        val userName = findViewById<TextView>(R.id.tv_user_name)
        userName?.text = userInfoInCache?.user_nick

        //二维码
        val qrCode = findViewById<ImageView>(R.id.iv_qr_code)
        // Posting defers QR generation until after layout, because before measurement the
        // ImageView width and height are 0 and the code would be created at zero size.
        qrCode.post {
            // Without user info, or when getRealQrCodeUrl returns null, the chain stops and the
            // ImageView stays empty; a null result from createCode is skipped the same way.
            userInfoInCache?.getRealQrCodeUrl()?.let {
                QRcodeUtils.createCode(this, it, findViewById<ImageView>(R.id.iv_qr_code).width.toFloat(),
                        findViewById<ImageView>(R.id.iv_qr_code).height.toFloat())?.let {
                    GlideProxy().with(this).load(it)?.into(findViewById<ImageView>(R.id.iv_qr_code))
                }
            }
        }

    }


    override fun onShareDeleteClick(v: View) {
        super.onShareDeleteClick(v)
    }

    override fun onShareAddBlackListClick(v: View) {
        super.onShareAddBlackListClick(v)
    }

    override fun onShareReportClick(v: View) {
        super.onShareReportClick(v)
    }

    override fun onShareRemoveMemberClick(v: View) {
        super.onShareRemoveMemberClick(v)
    }

    override fun onShareEditCommunityClick(v: View) {
        super.onShareEditCommunityClick(v)
    }

    override fun onShareQuitCommunityClick(v: View) {
        super.onShareQuitCommunityClick(v)
    }

    override fun OnShareMemberClick(v: View) {
        super.OnShareMemberClick(v)
    }

    override fun onShareRemoveFromGroupClick(v: View) {
        super.onShareRemoveFromGroupClick(v)
    }

    /**
     * Only a completed share shows a toast here; error and cancel fall through to the interface's
     * super implementations.
     */
    override fun onShareComplete() {
        ToastUtil.showShortToast(getString(R.string.share_success_simple))
    }

    override fun onShareError(message: String?) {
        super.onShareError(message)
    }

    override fun onShareCancel() {
        super.onShareCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending save job keeps its toast callbacks from running after the activity
        // is gone.
        disposable?.dispose()
    }


    override fun onShareSavePictureClick(v: View) {
        disposable = Observable.create(ObservableOnSubscribe<Any> {
            // The bitmap matches the layout's current pixel size at 4 bytes per pixel with
            // ARGB_8888, so a 600x800 layout needs about 1.9 MB.
            val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_user_qrcode).width, findViewById<LinearLayout>(R.id.ll_user_qrcode).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // draw renders the layout and all its children (avatar, nickname, QR image) onto the
            // canvas, so the saved picture matches what is on screen.
            findViewById<LinearLayout>(R.id.ll_user_qrcode).draw(canvas)
            ImageUtils.saveImageToGallery(applicationContext, bitmap)
            // The emitted 0 only signals success; the success consumer ignores the value.
            it.onNext(0)
            it.onComplete()
        }).compose(RxHttpReponseCompat.normalTransformer()).subscribe(Consumer {
            ToastUtil.showShortToast(getString(R.string.save_success))
        }, Consumer {
            ToastUtil.showShortToast(getString(R.string.save_failed))
        })
    }


}
