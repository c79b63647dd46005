/*
 * Base fragment for screens built around a PullZoomEventView, picking a topic or group layout
 * through isTopicLayout. lazyInit connects the zoom view's scroll and refresh events to this
 * fragment, then adds the subclass's head and bottom views and makes the left title bar button
 * finish the activity. Subclasses react to scrolling through onZoomScrolled.
 */
package com.valtetor.toys52.ui.base.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import com.valtetor.toys52.ui.widgets.PullZoomEventView
import com.valtetor.toys52.ui.widgets.PullZoomView
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.frag_common_topic_pullzoom_layout.*

/**带[PullZoomEventView]的界面基类*/
abstract class BasePullZoomFragment : BaseImgTxtFragment(),UserInfoContract.IView {

    override fun getRecyclerView(): RecyclerView?{
        return recycler_view
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return null
    }

    // The synthetic views are imported from the topic layout but resolve by id, so the group
    // layout must define the same ids (recycler_view, ll_head_container, fl_bottom_container,
    // common_title_bar).
    override fun getLayoutId(): Int {
        return if(isTopicLayout()){
            R.layout.frag_common_topic_pullzoom_layout
        }else {
            R.layout.frag_common_group_pullzoom_layout
        }
    }

    // True selects the topic layout, false the group layout.
    abstract fun isTopicLayout():Boolean

    /**底部view创建*/
    abstract fun createBottomView(): View?

    /**顶部view创建*/
    abstract fun createHeadView(): View?

    override fun showMessageCount(responseBean: MessageCountResponseBean) {
        super.showMessageCount(responseBean)
    }

    /**
     * Description:初始化下拉放大
     */
    private fun initPullZoomView() {
        // Each scroll change runs the listener's default handling first, then forwards the same
        // four positions to onZoomScrolled.
        getRootView()?.findViewById<PullZoomEventView>(R.id.pull_zoom_event_view)?.run {
            setOnScrollListener(object : PullZoomView.OnScrollListener() {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    super.onScrollChanged(l, t, oldl, oldt)
                    onZoomScrolled(l, t, oldl, oldt)
                }
            })
        }
        // If the layout has no view with this id, both this registration and the scroll listener
        // are skipped without error.
        getRootView()?.findViewById<PullZoomEventView>(R.id.pull_zoom_event_view)?.run {
            mRefreshEventListener = this@BasePullZoomFragment
        }
    }

    abstract fun onZoomScrolled(l: Int, t: Int, oldl: Int, oldt: Int)

    override fun lazyInit() {
        super.lazyInit()
        // The zoom view is wired before the head and bottom views are inserted into their
        // containers.
        initPullZoomView()
        val headView = createHeadView()
        headView?.isFocusable = true
        headView?.isFocusableInTouchMode = true
        ll_head_container.addView(headView)
        fl_bottom_container.addView(createBottomView())
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(
                    activity
                )
            }
        })
    }

    override fun showUserInfo(responseBean: UserInfoResponseBean) { super.showUserInfo(responseBean) }

    override fun onDestroyView() { super.onDestroyView() }
}
