/*
 * Dialog that shows a server-supplied image verification code and collects what the user types. On
 * setup it caches the image, input and message views, then asks the listener to refresh so the
 * caller can fetch a code image. Close, confirm and image clicks all go through one onClick. The
 * caller answers a refresh by passing the image path to loadVertifyCode. Confirm hands the trimmed
 * input to onSubmit without closing, so the caller decides when to dismiss.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.data.http.ApiService
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

/**
 * 图片验证码输入
 */
class ImgVertifyCodeDialogFragment : BaseDialogFragment(), View.OnClickListener {
    var vertifyCodeImage: ImageView? = null
    var codeInput: EditText? = null

    var listener: OnImgVerCodeDlgSelectListener? = null
    var messageView: TextView? = null

    interface OnImgVerCodeDlgSelectListener {
        fun onRefresh()
        fun onSubmit(vertifyCode: String)
    }

    /**
     * Puts the API's base image URL in front of the given path. A null or empty path leaves the
     * current image as it is. The !! calls throw unless the fragment has a context and initView
     * has found the image view.
     */
    fun loadVertifyCode(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            GlideProxy().with(context!!)
                .load(ApiService.api.baseImgUrl + url)?.into(vertifyCodeImage!!)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_ok -> {
                // Trimming with it <= ' ' removes spaces and control characters from both ends, so
                // input made only of spaces counts as empty and is rejected.
                val value = codeInput?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showShortToast(resources.getString(R.string.please_input_img_vertify_code))
                    return
                }
                if (listener != null) {
                    // The dialog stays open after onSubmit, which leaves closing or retrying to
                    // the listener.
                    listener!!.onSubmit(value)
                }
            }
            // Tapping the image asks the listener for a new code, the same refresh that initView
            // triggers.
            R.id.iv_vertify_code -> if (listener != null) {
                listener!!.onRefresh()
            }
        }
    }

    override fun initView() {
        messageView = contentView?.findViewById<TextView>(R.id.tvMessage)
        vertifyCodeImage = contentView?.findViewById<ImageView>(R.id.iv_vertify_code)
        codeInput = contentView?.findViewById<EditText>(R.id.et_vertify_code)
        // The listener must be set before the dialog shows; one set later misses this first
        // refresh, so no image loads until the user taps.
        if (listener != null) {
            listener!!.onRefresh()
        }
        contentView?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.tv_ok)?.setOnClickListener(this)
        vertifyCodeImage?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.img_vertify_code_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
