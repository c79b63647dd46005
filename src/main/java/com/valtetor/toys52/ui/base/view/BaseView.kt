/*
 * Gives every MVP view no-op defaults, so implementers override only the callbacks they use;
 * hideLoading just forwards to dismissLoading.
 */
package com.valtetor.toys52.ui.base.view

/**
 * View side of the MVP pairs: activities (through BaseActivity) and fragments (through ProgressFragment).
 */
interface BaseView {
    fun showLoading() {}

    fun hideLoading() {
        dismissLoading()
    }

    fun dismissLoading() {}

    fun showError(msg: String) {}

    fun onError(msg: String) {}

    fun retry() {}

    fun showMessage(msg: String) {}

    fun applyDefault() {}
}
