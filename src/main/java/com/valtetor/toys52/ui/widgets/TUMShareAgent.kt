/*
 * Shows a bottom share board over an Activity and routes each tapped row either to a UMeng share,
 * to the clipboard, or to a caller-supplied callback. showSharePopup inflates the board, wires
 * every row to this object's onClick, and shows or hides rows by shareModel.type. onClick
 * dismisses the popup, restores window alpha and dispatches on the view id. Callers must set
 * shareModel before any row can be tapped, since onClick dereferences it with !!. The window is
 * dimmed to 0.5 alpha while the board is up and reset to 1 on click and on dismiss.
 */
package com.valtetor.toys52.ui.widgets

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.ShareBean
import com.valtetor.toys52.common.utils.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * 使用前，判别shareModel中的type是不是对应的值
 * callBack在onclick中使用
 */
class TUMShareAgent(private val mContext: Activity) : View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Row fields stay null until showSharePopup inflates the board, and each call reassigns them
     * to the views of a new board.
     */
    var shareFriendGroup: RelativeLayout? = null
    var wechat: RelativeLayout? = null
    var weibo: RelativeLayout? = null
    var qq: RelativeLayout? = null
    var copyLink: RelativeLayout? = null
    var report: RelativeLayout? = null
    var delete: RelativeLayout? = null
    var cancelButton: Button? = null
    /**
     * A new PopupWindow replaces this on every showSharePopup call; onClick uses !! on it, which
     * holds because clicks can only come from a board that was shown.
     */
    private var popupWindow: PopupWindow? = null
    private val tagName: String = this.javaClass.simpleName
    var member: RelativeLayout? = null
    var remove: RelativeLayout? = null
    var edit: RelativeLayout? = null
    var quitCommunity: RelativeLayout? = null
    var deleteComm: RelativeLayout? = null
    var save: RelativeLayout? = null

    /**
     * Optional receiver for non-share rows; when it is null those rows only close the board.
     */
    var callBack: TUMShareCallBack? = null
    /**
     * Supplies the type used for row visibility and all share content; onClick fails with a
     * NullPointerException if this is null.
     */
    var shareModel: ShareBean? = null

    /**
     * Every method has an empty default body, so an implementer overrides only the actions its
     * board type exposes.
     */
    interface TUMShareCallBack {
        fun onShareEditCommunityClick(v: View) {}

        fun OnShareMemberClick(v: View) {}

        fun onShareQuitCommunityClick(v: View) {}

        fun onShareRemoveFromGroupClick(v: View) {}

        fun onShareDeleteClick(v: View) {}

        fun onShareReportClick(v: View) {}

        fun onShareRemoveMemberClick(v: View) {}

        fun onShareSavePictureClick(v: View) {}
    }

    /**
     * Uses a focusable popup sized to its content and anchored to the bottom of the decor view,
     * then plays a 500 ms BounceInUp animation and dims the window behind it.
     */
    fun showSharePopup() {
        val contentView = View.inflate(mContext, R.layout.share_board, null)
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow!!.isOutsideTouchable = true
        // The background drawable is set together with isOutsideTouchable so that a touch outside
        // the board can dismiss it.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.setOnDismissListener(this)
        val win = mContext.window
        popupWindow!!.showAtLocation(win.decorView, Gravity.BOTTOM, 0, 0)
        YoYo.with(Techniques.BounceInUp)
                .duration(500)
                .playOn(popupWindow!!.contentView)
        setWindowAlpha(0.5f)

        // Each cast throws if share_board has no view with that id or the view is not of the cast
        // type, so the layout must define every id used here.
        shareFriendGroup = contentView.findViewById<View>(R.id.rl_share_friend_group) as RelativeLayout
        shareFriendGroup?.setOnClickListener(this)

        wechat = contentView.findViewById<View>(R.id.rl_wechat) as RelativeLayout
        wechat?.setOnClickListener(this)

        weibo = contentView.findViewById<View>(R.id.rl_weibo) as RelativeLayout
        weibo?.setOnClickListener(this)

        qq = contentView.findViewById<View>(R.id.rl_qq) as RelativeLayout
        qq?.setOnClickListener(this)

        copyLink = contentView.findViewById<View>(R.id.rl_copy_link) as RelativeLayout
        copyLink?.setOnClickListener(this)

        report = contentView.findViewById<View>(R.id.rl_report) as RelativeLayout
        report?.setOnClickListener(this)

        delete = contentView.findViewById<View>(R.id.rl_delete) as RelativeLayout
        delete?.setOnClickListener(this)

        remove = contentView.findViewById<View>(R.id.rl_remove) as RelativeLayout
        remove?.setOnClickListener(this)

        save = contentView.findViewById<View>(R.id.rl_save) as RelativeLayout
        save?.setOnClickListener(this)

        edit = contentView.findViewById<View>(R.id.rl_edit) as RelativeLayout
        edit?.setOnClickListener(this)

        member = contentView.findViewById<View>(R.id.rl_member) as RelativeLayout
        member?.setOnClickListener(this)

        quitCommunity = contentView.findViewById<View>(R.id.rl_quit_community) as RelativeLayout
        quitCommunity?.setOnClickListener(this)

        deleteComm = contentView.findViewById<View>(R.id.rl_delete_comm) as RelativeLayout
        deleteComm?.setOnClickListener(this)

        cancelButton = contentView.findViewById<View>(R.id.btn_share_cancel) as Button
        cancelButton?.setOnClickListener(this)

        // 按分享类型显示或隐藏对应的操作项
        shareModel?.let {
            // Only the rows named in a branch are changed; the rest keep the visibility set in the
            // layout. For example, type 3 shows member and edit and hides report, and leaves
            // delete as the layout has it. A null shareModel or an unmatched type changes nothing.
            when (it.type) {
                0 -> {
                    delete?.visibility = View.GONE
                    report?.visibility = View.GONE
                }
                1 -> {
                    delete?.visibility = View.GONE
                    report?.visibility = View.VISIBLE
                }
                2 -> {
                    delete?.visibility = View.VISIBLE
                    report?.visibility = View.GONE
                }
                3 -> {
                    member?.visibility = View.VISIBLE
                    edit?.visibility = View.VISIBLE
                    report?.visibility = View.GONE
                }
                4 -> {
                    member?.visibility = View.VISIBLE
                    quitCommunity?.visibility = View.VISIBLE
                    // tv_top_msg is only made visible and filled, from shareTopMsg, for type 4.
                    contentView.findViewById<TextView>(R.id.tv_top_msg).apply {
                        visibility = View.VISIBLE
                        text = shareModel?.shareTopMsg
                    }
                    report?.visibility = View.GONE
                }
                5 -> {
                    member?.visibility = View.VISIBLE
                    report?.visibility = View.GONE
                }
                6 -> {
                    report?.visibility = View.GONE
                    delete?.visibility = View.VISIBLE
                    deleteComm?.visibility = View.VISIBLE
                }
                7 -> {
                    deleteComm?.visibility = View.VISIBLE
                    report?.visibility = View.VISIBLE
                    delete?.visibility = View.GONE
                }
                8 -> {
                    report?.visibility = View.GONE
                    delete?.visibility = View.VISIBLE
                }
                9 -> {
                    report?.visibility = View.GONE
                    save?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Dismissal and alpha reset come first, so the board is closed for every id, including the
     * callback-only rows.
     */
    override fun onClick(v: View) {
        popupWindow!!.dismiss()
        setWindowAlpha(1f)
        // The thumbnail is built for every click, even for rows that do not share. It falls back
        // to the bundled R.mipmap.toys image when imgHref is null or empty.
        val thumb: UMImage = if (TextUtils.isEmpty(shareModel!!.imgHref)) {
            UMImage(mContext, R.mipmap.toys)
        } else {
            UMImage(mContext, shareModel!!.imgHref)
        }

        when (v.id) {
            R.id.rl_delete -> {
                callBack?.onShareDeleteClick(v)
            }
            R.id.rl_remove -> {
                callBack?.onShareRemoveMemberClick(v)
            }
            R.id.rl_save -> {
                callBack?.onShareSavePictureClick(v)
            }
            R.id.rl_report -> {
                callBack?.onShareReportClick(v)
            }
            R.id.rl_edit -> {
                callBack?.onShareEditCommunityClick(v)
            }
            R.id.rl_quit_community -> {
                callBack?.onShareQuitCommunityClick(v)
            }
            R.id.rl_member -> {
                callBack?.OnShareMemberClick(v)
            }
            R.id.rl_delete_comm -> {
                callBack?.onShareRemoveFromGroupClick(v)
            }
            // The WeChat Moments share uses title as both title and text, whereas the WeChat and
            // QQ shares use remark as the text.
            R.id.rl_share_friend_group -> {
                ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareModel!!.umShareListener)
                        .withTitle(shareModel!!.title).withText(shareModel!!.title)
                        .withTargetUrl(shareModel!!.targetHref)
                        .withMedia(thumb).share()
            }
            R.id.rl_wechat -> {
                ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareModel!!.umShareListener)
                        .withTitle(shareModel!!.title).withText(shareModel!!.remark)
                        .withTargetUrl(shareModel!!.targetHref)
                        .withMedia(thumb).share()
            }
            R.id.rl_weibo -> {
                var sinaText: String
                // The Weibo text depends on the image count. With imgNum 0, share_content_no_img
                // gets username as its only format argument. With any other count,
                // share_content_sina is formatted with username and imgNum, so imgNum 3 fills the
                // second placeholder with 3.
                if (shareModel!!.imgNum == 0) {
                    sinaText = mContext.resources.getString(R.string.share_content_no_img, shareModel!!.username)
                } else {
                    sinaText = mContext.resources.getString(R.string.share_content_sina)
                    sinaText = String.format(sinaText, shareModel!!.username, shareModel!!.imgNum)
                }
                ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.SINA).setCallback(shareModel!!.umShareListener)
                        .withText(sinaText).withTitle(shareModel!!.title)
                        .withTargetUrl(shareModel!!.targetHref).withMedia(thumb).share()
            }
            R.id.rl_qq -> {
                ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(shareModel!!.umShareListener)
                        .withTitle(shareModel!!.title).withText(shareModel!!.remark)
                        .withTargetUrl(shareModel!!.targetHref)
                        .withMedia(thumb).share()
            }
            R.id.rl_copy_link -> copyLinkToClipboard()
            // For this id the dismiss and the alpha reset at the top of onClick have already run
            // before this branch.
            R.id.btn_share_cancel -> if (popupWindow != null) {
                popupWindow!!.dismiss()
                setWindowAlpha(1f)
            }
            else -> {
            }
        }
    }

    /**
     * Needs a non-null shareModel with a non-empty targetHref, otherwise only the error toast is
     * shown. The link is trimmed of leading and trailing characters at or below a space, which
     * covers spaces and control characters. The method is public and does not depend on the board
     * being shown.
     */
    fun copyLinkToClipboard() {
        if (shareModel != null && !TextUtils.isEmpty(shareModel!!.targetHref)) {
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = shareModel!!.targetHref!!.trim { it <= ' ' }
            ToastUtil.showShortToast("复制成功")
        } else {
            ToastUtil.showShortToast("资源出错")
        }
    }

    /**
     * Fires on every dismissal, including outside touches and back presses, so the dim is undone
     * even when no row was tapped.
     */
    override fun onDismiss() {
        setWindowAlpha(1f)
    }

    /**
     * Writes alpha into the Activity window's layout attributes and assigns them back, which is
     * what applies the change. FLAG_DIM_BEHIND is added on every call, whatever alpha is passed.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp = mContext.window.attributes
        lp.alpha = alpha
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mContext.window.attributes = lp
    }
}
