/*
 * Base fragment for screens whose header image scrolls inside a PullScrollView while the title bar
 * fades in. lazyInit first sets up the pull view, then adds the subclass's head and bottom views
 * and wires the title bar buttons. Scroll positions set the title bar alpha and choose which of
 * the two user info menus and side includes show. Refresh events reach this fragment through the
 * pull view rather than an EasyRefreshLayout.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.PullScrollEventView
import com.valtetor.toys52.ui.widgets.PullScrollView
import com.valtetor.toys52.ui.widgets.UserInfoMenuView
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.frag_common_pullscroll_layout.*

/**所有带[CommonTitleBar]、[UserInfoMenuView]、[PullScrollEventView]的Fragment的基类*/
abstract class BasePullScrollFragment : BaseImgTxtFragment(), UserInfoContract.IView {

    // Assigned in lazyInit after the scroll listener is installed; while it is null, every scroll
    // event is ignored.
    private var headerView: View? = null
    override fun getLayoutId() = R.layout.frag_common_pullscroll_layout

    open override fun getRecyclerView(): RecyclerView? = recycler_view

    /**底部view创建*/
    abstract fun createBottomView():View?

    /**顶部view创建*/
    abstract fun createHeadView():View?

    /**Description:下拉滚动view初始化*/
    private fun initPullScrollView() {
        val appbar = resources.getDimension(R.dimen.pull_scroll_view_header_height)
        val suspend = resources.getDimension(R.dimen.suspend_menu_view_height)
        // Scroll distance over which the title bar fades in and after which the menus swap: header
        // height dimension minus suspended menu height.
        val menuHeight = appbar - suspend
        val pullEventView = pull_scroll_view
        pullEventView.setHeader(iv_header)
        // Screen width divided by 1.5, truncated, so a 1080 px wide screen gives 720; with no
        // activity attached the height is 0.
        pullEventView.headerHeight = activity?.let { (SystemUtils.getScreenWidth(it)/1.5).toInt() } ?: 0
        pullEventView.setOnScrollListener(object : PullScrollView.IOnScrollListener {
            override fun onScroll(scrollY: Float) {
                if(headerView == null) return
                TLog.d(getLogTag(),"scrollY="+scrollY)
                // The side includes get true only at the exact top, where scrollY is 0.
                setVisibleOrHidden(include_left2, scrollY == 0.0f)
                setVisibleOrHidden(include_right2, scrollY == 0.0f)
                // Alpha grows linearly with scroll, so a scroll of half of menuHeight gives 0.5.
                common_title_bar.setTotalAlpha(scrollY/(menuHeight))
                // The flag stays true up to and including menuHeight and turns false beyond it;
                // the two menus always receive opposite flags.
                val shouldBeHidden = if (scrollY > menuHeight) false else true
                setVisibleOrHidden(user_info_menu_view_scrolled, shouldBeHidden)
                setVisibleOrHidden(user_info_menu_view_suspend, !shouldBeHidden)
            }
        })
        pullEventView.mRefreshEventListener = this
    }

    override fun showMessageCount(responseBean: MessageCountResponseBean) { super.showMessageCount(responseBean) }

    override fun lazyInit() {
        super.lazyInit()
        initPullScrollView()
        headerView = createHeadView()
        headerView?.isFocusable = true
        headerView?.isFocusableInTouchMode = true
        ll_head_container.addView(headerView)
        fl_bottom_container.addView(createBottomView())

        common_title_bar.setRightIconVisible(true)
        common_title_bar.setRightTextVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(activity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) { onRightBtnClick() }
        })
        // Turning off change animations stops the cross-fade RecyclerView plays when an item is
        // updated in place.
        var itemAnimator = recycler_view.getItemAnimator()
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * Description:右侧按钮触发事件 -- 具体由子类处理
     */
    protected open fun onRightBtnClick() {}

    // No EasyRefreshLayout is used; refresh events come from the pull view's listener set in
    // initPullScrollView.
    override fun getRefreshLayout(): EasyRefreshLayout? {
        return null
    }

    override fun showUserInfo(responseBean: UserInfoResponseBean) { super.showUserInfo(responseBean) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
