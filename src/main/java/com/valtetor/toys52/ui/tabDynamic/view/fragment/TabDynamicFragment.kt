/*
 * Shows a two-tab pager, with follow first and recommended goods second, and reloads the visible
 * tab when an RxBus comment-list event arrives. menuList is the shared state: MyPagerAdapter reads
 * its count, fragments and titles from it, so initData fills it before creating the adapter.
 * initData creates the subscription and onDestroy disposes it.
 */
package com.valtetor.toys52.ui.tabDynamic.view.fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.rxbus.RxBusRefreshCommentListBean
import com.valtetor.toys52.bean.responsebean.TabMenuBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.base.view.fragment.BaseFragment
import com.valtetor.toys52.ui.base.view.fragment.ProgressFragment
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_dynamic.*

class TabDynamicFragment : ProgressFragment() {

    // Kept as a field so the RxBus handler can look up the fragment of the current page.
    private var pagerAdapter: MyPagerAdapter? = null
    private var subscription: Disposable? = null

    // The list order sets tab positions: index 0 is the follow list and index 1 is recommended
    // goods.
    private var menuList: MutableList<TabMenuBean> = ArrayList()

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        // Returns the fragment instance stored in the bean rather than creating a new one.
        override fun getItem(position: Int): BaseFragment {
            return menuList[position].fragment
        }

        override fun getCount(): Int {
            return menuList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return menuList[position].fragmentName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    override fun initData() {
        menuList.add(TabMenuBean(resources.getString(R.string.title_follow), FollowListFragment()))
        menuList.add(TabMenuBean(resources.getString(R.string.title_goods), RecomdGoodFragment()))

        pagerAdapter = MyPagerAdapter(childFragmentManager)

        // The synthetic views are null-safe here, so nothing is bound if the layout view is
        // absent.
        view_pager?.adapter = pagerAdapter
        // The strip is attached after the pager has an adapter, so it can read tab titles through
        // getPageTitle.
        pager_slide_strip?.setViewPager(view_pager)
        // With two tabs the limit is 2, which keeps the off-screen tab alive while swiping.
        view_pager?.offscreenPageLimit = menuList.size
        // getDimension gives a float pixel size, and toInt truncates it; 16.7 px becomes 16.
        pager_slide_strip?.textSize = resources.getDimension(R.dimen.font_large_16).toInt()
        pager_slide_strip?.indicatorHeight = resources.getDimension(R.dimen.dp_2).toInt()

        // Reload the currently shown tab whenever the comment list changes
        subscription =
            RxBus.getInstance()?.observeType(RxBusRefreshCommentListBean::class.java)?.subscribe({
                // Any exception, such as a failed cast, is logged instead of thrown from onNext,
                // so the subscription keeps receiving later events.
                runCatching {
                    // currentItem is 0 or 1 and indexes menuList through the adapter.
                    val fragmentVisable = pagerAdapter?.getItem(view_pager.currentItem)
                    (fragmentVisable as ProgressFragment).retry()
                }.exceptionOrNull()?.let { e ->
                    TLog.e(getLogTag(), "TabDynamicFragment RxBus RxBusRefreshFollowListRecomdGoodsBean errMsg = ${e.message}")
                }

            })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()

        // The field stays null if RxBus.getInstance() returned null, so the safe call skips
        // disposal.
        subscription?.dispose()
    }


}
