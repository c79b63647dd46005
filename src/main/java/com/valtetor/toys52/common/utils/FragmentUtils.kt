/*
 * Swaps fragments inside one container view, either by replacing its contents or by hiding the
 * fragment shown before and adding or showing the new one. Every transaction uses
 * commitAllowingStateLoss, so it still runs after the host has saved its state. A null
 * FragmentManager makes each call do nothing.
 */
package com.valtetor.toys52.common.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment常用的工具类
 */
object FragmentUtils {
    /**
     * 加载fragment
     * @param fragmentManager fragmentManager
     * @param containerId fragment的父容器
     * @param toShowFragment fragment需要显示
     */
    fun initFragment(
        fragmentManager: FragmentManager?,
        @IdRes containerId: Int,
        toShowFragment: Fragment
    ) {
        // Replace drops whatever fragments sit in the container, and the class name is used as the
        // tag so the fragment can be looked up again by that name.
        fragmentManager?.beginTransaction()?.apply {
            this.replace(containerId, toShowFragment, toShowFragment.javaClass.name)
            commitAllowingStateLoss()
        }
    }
    /**
     * 加载fragment
     * @param fragmentManager fragmentManager
     * @param containerId fragment的父容器
     * @param toShowFragment fragment需要显示
     */
    fun replaceFragment(
        fragmentManager: FragmentManager?,
        @IdRes containerId: Int,
        toShowFragment: Fragment
    ) = initFragment(fragmentManager, containerId, toShowFragment)

    /**
     * 切换显示的 Fragment
     * @param fragmentManager fragmentManager
     * @param containerId fragment的父容器
     * @param fragment      需要显示的Fragment
     * @param preFragment      之前显示的Fragment
     */
    fun switchFragment(
        fragmentManager: FragmentManager?,
        @IdRes containerId: Int,
        fragment: Fragment,
        preFragment: Fragment?
    ): Fragment {
        // This is an identity check: passing the fragment already on show does nothing and returns
        // it, so callers can keep the result as the next preFragment.
        if (fragment !== preFragment) {
            val transaction = fragmentManager?.beginTransaction()

            transaction?.also {
                // A new fragment is attached with add, not replace, so hidden fragments keep their
                // views and state for the next switch.
                if (!fragment.isAdded) {
                    if (preFragment != null) it.hide(preFragment)
                    it.add(containerId, fragment)?.commitAllowingStateLoss()
                } else {
                    if (preFragment != null) it.hide(preFragment)
                    it.show(fragment)?.commitAllowingStateLoss()
                }
            }

        }
        return fragment
    }
}
