/*
 * Shows a paged, pull-to-refresh image-and-text list of timeline entries for one contest type and
 * user. lazyInit creates the presenter and then calls retry(). Refresh loads from offset 0, and
 * reaching the end loads from the current item count. loadData picks request fields by
 * contestType. Results return through showTblCrossTimeline to the base fragment's list handling.
 * setContestType and setUserId must be called before the first load, because loadData reads both
 * fields then.
 */
package com.valtetor.toys52.ui.prototypeContest.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ContestType
import com.valtetor.toys52.bean.local.enumtype.ThemeSortType
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import com.valtetor.toys52.ui.common.model.TblCrossTimelineModel
import com.valtetor.toys52.ui.common.presenter.TblCrossTimelinePresenter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.common_recy_layout.*

class MyContentFragment : BaseImgTxtFragment(), TblCrossTimelineContract.IView {

    // Presenter
    private var presenter: TblCrossTimelinePresenter? = null

    /**
     * 用户ID
     */
    private var userId: Int = 0

    /**
     * 当前页面类型
     */
    private var contestType: ContestType = ContestType.DEFAULT

    /**
     * 设置页面类型
     */
    fun setContestType(productType: ContestType): MyContentFragment {
        // Returns this so the setters can be chained at construction, as the activity does.
        this.contestType = productType

        return this
    }

    /**
     * 设置用户id
     */
    fun setUserId(userId: Int): MyContentFragment {
        this.userId = userId

        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun lazyInit() {
        super.lazyInit()

        // Loads are sent through presenter?, so any load before this line does nothing. The
        // presenter must exist before retry() runs.
        presenter = TblCrossTimelinePresenter(this, TblCrossTimelineModel())

        retry()
    }

    override fun onRefresh() {
        // A refresh always restarts at offset 0 with isRefresh true, whatever has been loaded.
        loadData(true, 0)
    }

    // The next page starts at the count reported by the adapter, or 0 with no adapter, and is
    // passed with isRefresh false so it is appended.
    override fun onReachLimit() {
        loadData(false, adapter?.itemCount ?: 0)
    }

    /**
     * 加载数据
     */
    private fun loadData(isRefresh: Boolean, offInt: Int) {

        // The three branches build the same TblCrossForm and differ only in the second to fourth
        // arguments. The offset comes from the caller, and the page size is
        // easy_refresh_layout.mPageLimit.
        when (contestType) {

            // This type ignores the userId field and always sends the constant CONTEST_USER_ID,
            // with zeros for the next two values.
            ContestType.CONTEST_MATERIAL -> {

                presenter?.loadTblCrossTimeline(
                    isRefresh,
                    TblCrossForm(
                        0,
                        Constants.RequestParams.CONTEST_USER_ID,
                        0,
                        0,
                        "",
                        ThemeSortType.SORT_HOT_DEFAULT.type,
                        offInt,
                        easy_refresh_layout.mPageLimit
                    )
                )

            }

            // This type sends the fragment's userId together with the constants TOPIC_ID and
            // EXCEPT_ID.
            ContestType.PRODUCTION_PROGRESS -> {

                presenter?.loadTblCrossTimeline(
                    isRefresh,
                    TblCrossForm(
                        0,
                        userId,
                        Constants.RequestParams.TOPIC_ID,
                        Constants.RequestParams.EXCEPT_ID,
                        "",
                        ThemeSortType.SORT_HOT_DEFAULT.type,
                        offInt,
                        easy_refresh_layout.mPageLimit
                    )
                )

            }

            else -> {

                // Every other type, including DEFAULT, sends userId with zeros, so an unset userId
                // of 0 is sent as 0.
                presenter?.loadTblCrossTimeline(
                    isRefresh,
                    TblCrossForm(
                        0,
                        userId,
                        0,
                        0,
                        "",
                        ThemeSortType.SORT_HOT_DEFAULT.type,
                        offInt,
                        easy_refresh_layout.mPageLimit
                    )
                )

            }

        }

    }

    override fun showTblCrossTimeline(isRefresh: Boolean, timeLineBeanList: List<TimeLineResponseBean>?) {
        // isRefresh is passed through unchanged, so the list update matches the request that
        // produced this response.
        showImgTxtListRefresh(isRefresh, timeLineBeanList)
    }
}
