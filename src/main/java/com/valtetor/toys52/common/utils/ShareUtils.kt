/*
 * Starts a share of a ShareBean and reports its outcome to an optional ShareListener. share wraps
 * that listener in a UMShareListener that forwards cancel, error and result, then shows one of two
 * surfaces: a TUMShareAgent popup when the bean's type is positive, or a ShareDlgFragment inside
 * the activity otherwise. A null bean shows nothing.
 */
package com.valtetor.toys52.common.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ShareBean
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.ShareDlgFragment
import com.valtetor.toys52.ui.widgets.TUMShareAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtils {

    private val TAG = ShareUtils::class.java.javaClass.simpleName

    /**
     * When the bean's type is zero or below, activity must be a BaseActivity, since the cast below
     * throws otherwise.
     */
    fun share(
        activity: Activity,
        shareBean: ShareBean?,
        shareListener: ShareListener?,
        shareCallBack: ShareDlgFragment.ShareItemClickCallBack? = null
    ) {
        if (shareBean != null) {
            val umShareListener = object : UMShareListener {
                override fun onCancel(platform: SHARE_MEDIA) {
                    shareListener?.onShareCancel()
                }

                override fun onError(platform: SHARE_MEDIA, e: Throwable?) {
                    // The message is null when the SDK passes no throwable.
                    shareListener?.onShareError(e?.message)
                }

                override fun onResult(platform: SHARE_MEDIA) {
                    shareListener?.onShareComplete()
                }
            }
            // A typed bean (ShareType) gets the board that shows its type's items.
            if (shareBean.type > 0) {
                // On the popup path the listener travels on the bean itself, which then reaches
                // the agent as shareModel.
                shareBean.umShareListener = umShareListener
                TUMShareAgent(activity).apply {
                    callBack = shareCallBack
                    shareModel = shareBean
                }.showSharePopup()
                // Returning here keeps the dialog below from opening as well.
                return
            }
            with(activity as BaseActivity) {
                ShareDlgFragment().apply {
                    this.shareListener = umShareListener
                    this.clickCallBack = shareCallBack
                    this.shareBean = shareBean
                    // this@with is the activity, so the fragment is shown inside it.
                    showInActivity(this@with)
                }
            }
        }
        // Maps a share platform to its display name
        val platformName = { context: Context, platform: SHARE_MEDIA ->
            if (TextUtils.equals(platform.toString(), SHARE_MEDIA.QQ.toString())) {
                context.resources.getString(R.string.qq)
            } else if (TextUtils.equals(platform.toString(), SHARE_MEDIA.WEIXIN.toString())) {
                context.resources.getString(R.string.weixin)
            } else if (TextUtils.equals(
                    platform.toString(),
                    SHARE_MEDIA.WEIXIN_CIRCLE.toString()
                )
            ) {
                context.resources.getString(R.string.friend_group)
            } else if (TextUtils.equals(
                    platform.toString(),
                    SHARE_MEDIA.SINA.toString()
                )
            ) {
                context.resources.getString(R.string.weibo_sina)
            } else {
                ""
            }
        }
    }

    /**
     * Only onShareComplete must be implemented; error and cancel default to doing nothing.
     */
    interface ShareListener {
        fun onShareComplete()
        fun onShareError(msg: String?) {}
        fun onShareCancel() {}
    }
}
