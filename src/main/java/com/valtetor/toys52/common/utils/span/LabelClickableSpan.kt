/*
 * Passes a click on the spanned text to mListener and ignores the click when mListener is null.
 */
package com.valtetor.toys52.common.utils.span

import android.text.style.ClickableSpan
import android.view.View

class LabelClickableSpan(listener: View.OnClickListener) : ClickableSpan() {

    var mListener: View.OnClickListener? = listener

    override fun onClick(widget: View) {
        mListener?.onClick(widget)
    }
}
