/*
 * Base fragment that builds its root view through createView, forwards lifecycle callbacks to an
 * ImmersionProxy and reports page begin and end events to StatisticsUtils under the class's simple
 * name. onActivityCreated applies either initImmersion or a status-bar colour and then calls the
 * subclass's initData. A begin event is sent once in onCreate and an end event in onDestroy.
 * Hiding the fragment or changing the user-visible hint sends extra begin and end events in
 * between. findView caches child lookups until the view is destroyed.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.barlibrary.ImmersionBar
import com.valtetor.toys52.common.immersion.ImmersionOwner
import com.valtetor.toys52.common.immersion.ImmersionProxy
import com.valtetor.toys52.common.utils.StatisticsUtils
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshIView
import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BaseFragment : RxFragment(), ImmersionOwner {
    private var rootView: View? = null
    /**
     * Set in onCreate along with isPageStarted; setUserVisibleHint does nothing until both are
     * true.
     */
    private var isViewCreated = false
    private var isPageStarted = false
    /**
     * Holds only views that were found, and is cleared in onDestroyView so views from a destroyed
     * hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null
    private val immersionProxy = ImmersionProxy(this)

    /**
     * Defaults to the base class name, not the subclass name, until setLogTag is called.
     */
    private var tag: String = BaseFragment::class.java.name

    override fun isImmersionEnabled(): Boolean {
        return false
    }

    protected fun getLogTag(): String {
        return tag
    }

    protected fun setLogTag(tag: String) {
        this.tag = tag
    }

    protected fun getRootView(): View? {
        return rootView
    }

    protected fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    fun getStatusBarColor(): String? {
        return null
    }

    fun getPageName(): String {
        return javaClass.simpleName
    }

    /**
     * true reports a begin event and false an end event, both keyed by getPageName.
     */
    private fun trackPageVisibility(isVisible: Boolean) {
        if (isVisible) {
            StatisticsUtils.trackBeginPage(context, getPageName())
        } else {
            StatisticsUtils.trackEndPage(context!!, getPageName())
        }
    }

    fun setStatusBarColor(color: String) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(color)
            .init()
    }

    fun startRefresh(refreshLayout: RefreshIView?) {
        (refreshLayout as? EasyRefreshLayout)?.autoRefresh()
    }

    fun finishRefresh(refreshLayout: RefreshIView?) {
        refreshLayout?.finishRefresh()
    }

    fun setVisible(view: View, isVisible: Boolean) {
        if (isVisible) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }

    fun setVisibleOrHidden(view: View, isVisible: Boolean) {
        if (isVisible) view.visibility = View.VISIBLE
        else view.visibility = View.INVISIBLE
    }

    abstract fun createView(inflater: LayoutInflater): View?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The proxy learns of creation only after the root view exists; whatever createView
        // returns, null included, becomes the fragment's view.
        rootView = createView(inflater)
        immersionProxy.onCreate(savedInstanceState)
        return rootView
    }


    /**
     * Exceptions from ImmersionBar are printed and caught, so they do not propagate out of this
     * lifecycle call.
     */
    override fun initImmersion() {
        try {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    open fun clearViewCache() {
        viewCache?.clear()
    }

    abstract fun initData()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        immersionProxy.onActivityCreated(savedInstanceState)
        // With immersion disabled, the default here, the status bar is recoloured only when
        // getStatusBarColor returns a non-null string. initData always runs last.
        if (isImmersionEnabled()) initImmersion() else getStatusBarColor()?.apply { setStatusBarColor(this) }
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewCreated = true
        // The guard limits the begin event to one per instance; onDestroy sends the matching end
        // event.
        if (!isPageStarted) {
            isPageStarted = true
            StatisticsUtils.trackBeginPage(context, getPageName())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionProxy.onDestroy()
        StatisticsUtils.trackEndPage(context!!, getPageName())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        immersionProxy.onHiddenChanged(hidden)
        // Hiding ends the page and showing begins a new one, for example when tabs are switched
        // with hide and show.
        trackPageVisibility(!hidden)
    }

    override fun onPause() {
        super.onPause()
        immersionProxy.onPause()
    }

    override fun onResume() {
        super.onResume()
        immersionProxy.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onCreate are dropped, so neither the statistics nor the proxy
        // see them.
        if (isViewCreated && isPageStarted) {
            trackPageVisibility(isVisibleToUser)
            immersionProxy.setUserVisibleHint(isVisibleToUser)
        }
    }

    open fun findView(id: Int): View? {
        var viewCache = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view = viewCache[id]
        if (view == null) {
            // Returns null without caching while the fragment has no view, for example before
            // onCreateView or after onDestroyView.
            view = getView() ?: return null
            view = view?.findViewById<View?>(id)
            // Only non-null results are cached, so an id that is not found is searched again on
            // every call.
            view?.let { viewCache[id] = it }
        }
        return view
    }
}
