/*
 * Small View helpers for finding children and switching visibility. Hiding always uses GONE, so a
 * hidden view gives up its space in the layout.
 */
package com.valtetor.toys52.common.ext

import android.view.View

/**
 * 在此 View 内按 id 查找子 View，找不到时抛出异常
 */
fun View.findView(id: Int): View =
    findViewById<View>(id) ?: throw IllegalArgumentException("View not found: ${resources.getResourceName(id)}")

/**
 * true 显示，false 隐藏（GONE）
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true 显示，false 隐藏（GONE）
 */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/**
 * True only for VISIBLE. INVISIBLE and GONE both give false.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun visible(view: View) {
    view.visibility = View.VISIBLE
}

fun gone(view: View) {
    view.visibility = View.GONE
}
