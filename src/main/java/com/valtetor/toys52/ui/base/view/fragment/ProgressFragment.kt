/*
 * A base fragment that wraps each subclass layout in a shared shell holding a loading view, an
 * empty view and a network-error view, and separately drives a modal ReminderDialog for blocking
 * loads. createView inflates the shell, puts the getLayoutId() layout inside flRoot, and wires the
 * error view to retry, which forwards to onRefresh. initData must run before showLoading, because
 * the dialog is only created there and showLoading does nothing while it is null. The dialog is
 * dismissed on pause, destroy and error, and the findView cache is emptied when the view is
 * destroyed.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.ui.base.view.BaseView
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.widgets.ReminderDialog
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

abstract class ProgressFragment : BaseFragment(), BaseView, RefreshEventListener {

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var reminderDialog: ReminderDialog? = null
    /**
     * Maps view ids to results of findView; created on first lookup and cleared in onDestroyView
     * so views from a destroyed hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun createView(inflater: LayoutInflater): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.base_act_frag, null, false) as ViewGroup
        loadingView = view.findViewById(R.id.load_view)
        emptyView = view.findViewById(R.id.ll_empty)


        // If the shell has no flRoot, the subclass layout is never added and only the shell
        // appears.
        view.findViewById<FrameLayout>(R.id.flRoot)?.apply {
            addView(
                inflater.inflate(getLayoutId(), null, false)
            )
        }


        // Both retry and onRefresh are empty here, so a subclass must override onRefresh for the
        // error view to reload anything.
        view.findViewById<View>(R.id.view_net_error)?.setOnClickListener { retry() }
        return view
    }

    override fun retry() {
        onRefresh()
    }

    override fun initData() {
        reminderDialog = ReminderDialog()
        reminderDialog?.setMessage(resources.getString(R.string.loading_now))
    }

    override fun showLoading() {
        reminderDialog?.let {
            // Skips when the dialog is already up or the fragment is detached; the cast assumes
            // the host is a BaseActivity and throws ClassCastException otherwise.
            if (!it.isShowing && activity != null) {
                val baseActivity = activity as BaseActivity
                it.showDialog(baseActivity)
            }
        }
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }

    protected fun hideStateViews() {
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    /**
     * 显示加载中视图
     */
    protected open fun showLoadingView() {
        // Acts only when the loading view is not already visible; a null loadingView still lets
        // the empty view be hidden.
        if (loadingView == null || loadingView!!.visibility != View.VISIBLE) {
            loadingView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * 显示空视图
     */
    @SuppressLint("WrongConstant")
    protected fun showEmptyView() {
        // Same guard as showLoadingView, keyed on the empty view instead.
        if (emptyView == null || emptyView!!.visibility != View.VISIBLE) {
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * A cache miss searches the current root view and stores the result; before the view exists it
     * returns null without caching, and a null lookup result is searched again on the next call.
     */
    override fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 获取资源Layout
     */
    abstract fun getLayoutId(): Int

    /**
     * 根据需求设置加载视图/空视图显示状态
     * @param isShow true显示  false隐藏
     */
    protected fun setStateVisible(isShow: Boolean) {
        // false hides both state views, so this method never shows the empty view.
        if (isShow) {
            showLoadingView()
        } else {
            hideStateViews()
        }
    }

    override fun onError(msg: String) {
        dismissLoading()
    }


    /**
     * dismissAllowingStateLoss lets this run from onPause or onDestroy after state is saved
     * without throwing.
     */
    override fun dismissLoading() {
        reminderDialog?.let {
            if (it.isShowing) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }
}
