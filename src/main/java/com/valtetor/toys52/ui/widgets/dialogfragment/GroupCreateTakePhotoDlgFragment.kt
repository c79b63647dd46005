/*
 * Photo source dialog for group creation with three rows: take a photo, pick an existing one, or
 * cancel. Clicks go to an optional listener that is read when a row is clicked. The view lookups
 * use safe calls, so a row missing from the layout or a null content view simply gets no handler.
 */
package com.valtetor.toys52.ui.widgets.dialogfragment

import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.widget.BaseDialogFragment

class GroupCreateTakePhotoDlgFragment : BaseDialogFragment() {
    private var onTakePhotoDlgViewClickListener: OnTakePhotoDlgViewClickListener? = null

    interface OnTakePhotoDlgViewClickListener {
        fun onTakePhoto()
        fun onSelectPhoto()
    }

    fun getOnTakePhotoDlgViewClickListener(): OnTakePhotoDlgViewClickListener? {
        return onTakePhotoDlgViewClickListener
    }

    fun setOnTakePhotoDlgViewClickListener(onTakePhotoDlgViewClickListener: OnTakePhotoDlgViewClickListener?) {
        this.onTakePhotoDlgViewClickListener = onTakePhotoDlgViewClickListener
    }

    /**
     * Returns this, so the listener can be attached while building the dialog.
     */
    fun withOnTakePhotoDlgViewClickListener(takePhotoDlgViewClickListener: OnTakePhotoDlgViewClickListener): GroupCreateTakePhotoDlgFragment {
        this.onTakePhotoDlgViewClickListener = takePhotoDlgViewClickListener
        return this
    }

    override fun initView() {
        // This handler does not call dismiss, unlike the select and cancel rows, so the dialog is
        // still showing after onTakePhoto returns.
        contentView?.findViewById<TextView>(R.id.tv_take_photo)?.setOnClickListener {
            if (onTakePhotoDlgViewClickListener != null) {
                onTakePhotoDlgViewClickListener!!.onTakePhoto()
            }
        }
        contentView?.findViewById<TextView>(R.id.tv_select_photo)?.setOnClickListener {
            if (onTakePhotoDlgViewClickListener != null) {
                onTakePhotoDlgViewClickListener!!.onSelectPhoto()
            }
            // Dismiss runs after the callback, so onSelectPhoto is called while the dialog is
            // still showing.
            dismiss()
        }
        contentView?.findViewById<TextView>(R.id.tv_dialog_cancel)?.setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_upload_pic
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
