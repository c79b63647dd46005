/*
 * A full-screen transparent popup whose content is a shared shell layout with the subclass layout
 * added inside; tapping the shell dismisses it. All setup runs in init, so getLayoutId and
 * initView are called during construction, before subclass property initializers run. On API 24
 * and above, show moves the shell's ll_layout container below the anchor through its top margin,
 * then shows as a drop-down.
 */
package com.valtetor.toys52.ui.base.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.SystemBarUtils

abstract class BasePopupWindow(context: Context) : PopupWindow(context) {

    init {

        isOutsideTouchable = true
        // Focusable plus outside touchable lets taps outside and the back key close the popup.
        isFocusable = true

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        contentView = LayoutInflater.from(context).inflate(R.layout.base_popwindow, null)

        // The popup's own layout goes straight into the root container
        val rootLayout = contentView as FrameLayout?

        rootLayout?.let {
            // Inflating with the root as parent gives correct layout params, and attachToRoot
            // false means it must be added by hand here.
            it.addView(LayoutInflater.from(context).inflate(getLayoutId(), it, false))
        }

        // Taps on child views that handle their own clicks do not reach this listener and do not
        // dismiss.
        contentView.setOnClickListener {
            dismiss()
        }

        initView()
    }

    fun show(
        anchor: View,
        yoff: Int? = 0,
        gravity: Int? = Gravity.BOTTOM
    ) {
        // Below API 24 the popup is shown as a drop-down with no margin change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PopupWindowCompat.showAsDropDown(this, anchor, 0, yoff ?: 0, gravity ?: Gravity.BOTTOM)
        } else {
            anchor.let {
                val location = IntArray(2)
                it.getLocationInWindow(location)
                val layoutView =
                    contentView.findViewById<LinearLayout>(R.id.ll_layout)
                val layoutParams = layoutView.layoutParams as LinearLayout.LayoutParams
                // Example: anchor top at 300 in the window, height 100, status bar 60 gives
                // topMargin 340; ll_layout must exist in the shell and sit in a LinearLayout, or
                // the lookup or cast fails.
                layoutParams.topMargin = location[1] + it.measuredHeight -
                        SystemBarUtils.getStatusBarHeight(it.context)
                layoutView.layoutParams = layoutParams

                PopupWindowCompat
                    .showAsDropDown(this, it, 0, yoff ?: 0, gravity ?: Gravity.BOTTOM)

            }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

}
