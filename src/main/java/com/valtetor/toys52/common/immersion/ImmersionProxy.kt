/*
 * A fragment forwards its life-cycle calls here, and every visibility event leads into
 * applyImmersion. The fragment is cast to ImmersionOwner when the proxy is made, so a fragment
 * that does not implement it throws ClassCastException there.
 */
package com.valtetor.toys52.common.immersion

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Follows a fragment's life cycle and asks its ImmersionOwner to set up the bar each time the
 * fragment becomes visible to the user.
 */
class ImmersionProxy(private val fragment: Fragment) {
    private val owner = fragment as ImmersionOwner
    /**
     * Visibility events before onActivityCreated or after onDestroy are ignored.
     */
    private var activityCreated = false

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onActivityCreated(savedInstanceState: Bundle?) {
        activityCreated = true
    }

    fun onResume() {
        // On resume the bar is set only if the fragment is the user-visible page and is not
        // hidden.
        if (fragment.userVisibleHint && !fragment.isHidden) applyImmersion()
    }

    fun onPause() {}

    fun onDestroy() {
        activityCreated = false
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) applyImmersion()
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) applyImmersion()
    }

    private fun applyImmersion() {
        if (activityCreated && owner.isImmersionEnabled()) owner.initImmersion()
    }
}
