/*
 * Action sheet for an image-text post with move-to-collection, delete and cancel. Both actions
 * call the optional listener set through withListener and then close the dialog; cancel only
 * closes it. The lookups use safe calls, so a missing view leaves that row without a handler.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class ImgTxtEditPostDlgFragment : BaseDialogFragment() {
    private var listener: OnImgTxtEditPostViewClickListener? = null

    fun withListener(listener: OnImgTxtEditPostViewClickListener): ImgTxtEditPostDlgFragment {
        this.listener = listener
        return this
    }

    override fun initView() {
        contentView?.findViewById<TextView>(R.id.tv_move_to_collection)?.setOnClickListener {
            if (listener != null) {
                listener!!.onMoveToCollection()
            }
            dismiss()
        }
        contentView?.findViewById<TextView>(R.id.tv_delete_content)?.setOnClickListener {
            if (listener != null) {
                // onDelete is called at once, with no confirmation step inside this dialog.
                listener!!.onDelete()
            }
            dismiss()
        }
        contentView?.findViewById<TextView>(R.id.btn_share_cancel)?.setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_img_txt_edit_post
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnImgTxtEditPostViewClickListener {
        fun onMoveToCollection()
        fun onDelete()
    }
}
