package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small count shown over a target view: the target is wrapped in a FrameLayout that holds both.
 */
class BadgeView(context: Context) : AppCompatTextView(context) {
    private val density = context.resources.displayMetrics.density

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP)
        setTextColor(Color.WHITE)
        textSize = 10f
        gravity = Gravity.CENTER
        val padding = (4 * density).toInt()
        setPadding(padding, 0, padding, 0)
        visibility = View.GONE
    }

    fun setTargetView(target: View) {
        (parent as? ViewGroup)?.removeView(this)
        val parent = target.parent as? ViewGroup ?: return
        if (parent is FrameLayout) {
            parent.addView(this)
            return
        }
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeView(target)
        val wrapper = FrameLayout(context)
        parent.addView(wrapper, index, params)
        wrapper.addView(target, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        wrapper.addView(this)
    }

    fun setBadgeBackground(radius: Int, color: Int) {
        background = GradientDrawable().apply {
            cornerRadius = radius * density
            setColor(color)
        }
    }

    fun setBadgeGravity(gravity: Int) {
        (layoutParams as FrameLayout.LayoutParams).gravity = gravity or Gravity.TOP
    }

    fun setBadgeMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as FrameLayout.LayoutParams).setMargins((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
    }
}
