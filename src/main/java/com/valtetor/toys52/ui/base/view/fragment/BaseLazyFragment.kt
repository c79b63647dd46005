/*
 * Defers a subclass's one-time lazyInit until the fragment is resumed and, when lazy loading is
 * enabled, also visible. Four flags record view creation, visibility, resume and whether lazyInit
 * has run; initData, onViewCreated and setUserVisibleHint each update them and call tryLazyLoad.
 * onDestroyView clears the loaded flag, so the next view runs lazyInit again.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.os.Bundle
import android.view.View

abstract class BaseLazyFragment : ProgressFragment() {
    private var isViewCreated: Boolean = false
    private var isVisibleToUser: Boolean = false
    private var isResumedFlag: Boolean = false
    private var isLazyLoaded: Boolean = false //是否已经执行过lazyInit

    private fun tryLazyLoad() {
        // The two branches exclude each other through isViewCreated. Example: view created and
        // resumed, then a visible hint, so the second branch runs lazyInit, onLazyReload and
        // onLazyLoaded, then clears both flags; a later visible hint takes the first branch and
        // only calls onLazyLoaded.
        if (!isViewCreated && isVisibleToUser && isResumedFlag) {
            ensureLazyInit()
            onLazyLoaded()
        }
        //视图刚创建并且可见时，重新加载数据
        if (isViewCreated && isVisibleToUser && isResumedFlag) {
            isViewCreated = false
            ensureLazyInit()
            onLazyReload()
            onLazyLoaded()
            isVisibleToUser = false
        }
    }

    // 保证每个视图的lazyInit只执行一次
    private fun ensureLazyInit() {
        if (!isLazyLoaded) {
            lazyInit()
            isLazyLoaded = true
        }
    }

    /**
     * 启用懒加载
     *
     * @return 默认不启用
     */
    protected open fun isLazyEnabled(): Boolean {
        return false
    }

    final override fun initData() {
        super.initData()
        // Marks the fragment resumed; without lazy loading, lazyInit runs at once, whatever the
        // visibility.
        isResumedFlag = true

        if (isLazyEnabled()) {
            tryLazyLoad()
        } else {
            ensureLazyInit()
        }
    }

    /**
     * 加载数据
     */
    abstract fun lazyInit()

    /**
     * 对用户不可见，一般在此作一些事件处理
     */
    protected open fun onInvisible() {

    }

    /**
     * 需要重加载时调用
     */
    protected open fun onLazyReload() {

    }

    /**
     * fragment对用户可见，并且已经加载过
     */
    protected open fun onLazyLoaded() {
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        tryLazyLoad()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        if (visible) {
            isVisibleToUser = true
            tryLazyLoad()
        } else {
            isVisibleToUser = false
            onInvisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLazyLoaded = false
    }
}
