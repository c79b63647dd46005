/*
 * Delete confirmation dialog for an image-text post. Confirm calls the optional listener's
 * onConfirmDelete and then closes the dialog; cancel only closes it. The listener is attached with
 * the chaining withListener before showing.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class ImgTxtDeletePostDlgFragment : BaseDialogFragment() {
    private var listener: OnImgTxtDeletePostViewClickListener? = null

    fun withListener(listener: OnImgTxtDeletePostViewClickListener): ImgTxtDeletePostDlgFragment {
        this.listener = listener
        return this
    }

    override fun initView() {
        // contentView!! expects the base class to have set the content view before initView runs.
        // A null there throws, while a missing button is only skipped.
        contentView!!.findViewById<TextView>(R.id.btn_confirm_delete)?.setOnClickListener {
            if (listener != null) {
                listener!!.onConfirmDelete()
            }
            dismiss()
        }
        contentView!!.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_img_txt_delete_post
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnImgTxtDeletePostViewClickListener {
        fun onConfirmDelete()
    }
}
