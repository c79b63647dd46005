/*
 * Shows a share board dialog that sends shareBean's item to Weibo, WeChat Moments, WeChat friends
 * or QQ through Umeng's ShareAction, copies its target link to the clipboard, or passes report and
 * blacklist taps to clickCallBack. shareBean should be set before the view is built, since
 * initView reads its flags only once. Each handled tap ends by dismissing the dialog.
 */
package com.valtetor.toys52.ui.widgets

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ShareBean
import com.valtetor.toys52.common.ext.findView
import com.valtetor.toys52.common.ext.setShown
import com.valtetor.toys52.common.ext.setVisible
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class ShareDlgFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Its flags decide which optional entries initView shows.
     */
    var shareBean: ShareBean? = null
    private var topMsgView: TextView? = null
    var shareListener: UMShareListener? = null
    var clickCallBack: ShareItemClickCallBack? = null


    override fun getLayoutId(): Int = R.layout.layout_share_board2

    override fun initView() {
        topMsgView = contentView.findView(R.id.tv_top_msg) as TextView
        contentView.findView(R.id.share_wechat_moments).setOnClickListener(this)
        contentView.findView(R.id.share_wechat_friends).setOnClickListener(this)
        contentView.findView(R.id.share_weibo).setOnClickListener(this)
        contentView.findView(R.id.share_qq).setOnClickListener(this)
        contentView.findView(R.id.share_copy_link).setOnClickListener(this)
        // Shown only when the flag is exactly true, so a null shareBean hides it; the flag is read
        // once here and is not refreshed later.
        contentView.findView(R.id.share_report).apply {
            setVisible(shareBean?.isShowReport == true)
            setOnClickListener(this@ShareDlgFragment)
        }
        contentView.findView(R.id.share_add_blacklist).apply {
            setVisible(shareBean?.isShowAddBlackList == true)
            setOnClickListener(this@ShareDlgFragment)
        }
        contentView.findView(R.id.share_empty).apply {
            setShown(shareBean?.isShowDelete == true)
        }
        contentView.findView(R.id.btn_share_cancel).setOnClickListener(this)
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing or zero-length imgHref falls back to
     * the bundled toys mipmap.
     */
    private fun createShareImage() =
        if (TextUtils.isEmpty(shareBean?.imgHref)) UMImage(context, R.mipmap.toys)
        else UMImage(context, shareBean?.imgHref)

    /**
     * Needs a non-null shareBean, which onClick checks first. An imgNum of 0 fills the no-image
     * string with the username; an imgNum of 3 formats the Weibo template with the username and 3.
     */
    private fun buildShareContent() =
        if (shareBean!!.imgNum == 0) {
            context?.resources?.getString(R.string.share_content_no_img, shareBean?.username)
        } else {
            context?.resources?.getString(R.string.share_content_sina)?.let {
                String.format(it, shareBean!!.username, shareBean!!.imgNum)
            }
        }


    private fun shareToPlatform(
            context: Activity,
            platform: SHARE_MEDIA,
            shareBean: ShareBean,
            realContent: String?
    ) {
        // Title, target URL and image are the same for every platform; callers vary only the
        // platform and the text.
        ShareAction(context)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withTitle(shareBean.title)
                .withText(realContent)
                .withTargetUrl(shareBean.targetHref)
                .withMedia(createShareImage())
                .share()
    }

    override fun onClick(v: View) {
        // Without an Activity or a shareBean, the tap is dropped and the dialog stays open.
        val context = context as Activity? ?: return
        val bean = shareBean ?: return
        // Weibo gets the built content, Moments gets the title, and WeChat friends and QQ get the
        // remark.
        when (v.id) {
            R.id.share_weibo -> {
                shareToPlatform(context, SHARE_MEDIA.SINA, bean, buildShareContent())
            }
            R.id.share_wechat_moments -> {
                shareToPlatform(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean, bean.title)

            }
            R.id.share_wechat_friends -> {
                shareToPlatform(context, SHARE_MEDIA.WEIXIN, bean, bean.remark)

            }
            R.id.share_qq -> {
                shareToPlatform(context, SHARE_MEDIA.QQ, bean, bean.remark)
            }
            R.id.share_copy_link -> {
                shareBean?.apply {
                    if (!TextUtils.isEmpty(targetHref)) {
                        val clipboardManager =
                                this@ShareDlgFragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Strips leading and trailing characters at or below ' ', which covers
                        // spaces and control characters, before copying.
                        clipboardManager.text = targetHref.trim { it <= ' ' }
                        ToastUtil.showShortToast("复制成功")
                    } else {
                        ToastUtil.showShortToast("资源出错")
                    }
                } ?: ToastUtil.showShortToast("资源出错")
            }
            R.id.share_report -> {
                clickCallBack?.onShareReportClick(v)
            }

            R.id.share_add_blacklist -> {
                clickCallBack?.onShareAddBlackListClick(v)
            }
            R.id.btn_share_cancel -> {
                dismiss()
            }
        }
        // Runs after every branch, so every handled tap closes the dialog.
        dismiss()
    }

    /**
     * onShareAddBlackListClick has an empty default, so implementers may skip it.
     */
    interface ShareItemClickCallBack : TUMShareAgent.TUMShareCallBack {
        fun onShareAddBlackListClick(v: View) {}
    }
}
