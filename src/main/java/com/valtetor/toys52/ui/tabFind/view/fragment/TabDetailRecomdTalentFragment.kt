/*
 * Shows a paged, pull-to-refresh list of talent users and sends taps to a user profile, an article
 * detail or a follow toggle. lazyInit wires the click handlers, builds both presenters and asks
 * for the first page. onRefresh reloads from offset 0, and onReachLimit asks for the page that
 * follows the adapter's item count. The talent presenter replies through showDarenList. The follow
 * presenter replies through showFollowResult, which flips the row's local follow flag and redraws
 * that row. Call setRoleType before lazyInit so the first request uses the chosen role.
 */
package com.valtetor.toys52.ui.tabFind.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.ArtistType
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.local.enumtype.TalentRoleType
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.base.view.fragment.BaseRecyLazyFragment
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import com.valtetor.toys52.ui.common.model.FollowLikeModel
import com.valtetor.toys52.ui.common.presenter.FollowLikePresenter
import com.valtetor.toys52.ui.goods.contract.DarenContract
import com.valtetor.toys52.ui.tabFind.model.DarenModel
import com.valtetor.toys52.ui.tabFind.presenter.DarenPresenter
import com.valtetor.toys52.ui.tabFind.view.adapter.TalentAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import java.util.HashMap

/**
 * Description: 发现页详细展示页的达人Fragment
 */
class TabDetailRecomdTalentFragment : BaseRecyLazyFragment<DarenResponseBean, BaseViewHolder>(), RefreshEventListener,
        DarenContract.IView, FollowLikeContract.IView {

    /**
     * Created in lazyInit; onRefresh and onReachLimit dereference it with !!, so they rely on
     * lazyInit having run first.
     */
    var darenPresenter: DarenPresenter? = null

    private var
            followLikePresenter: FollowLikePresenter? = null

    private var
            /**
             * Sent as roleType.type with every list request; changed only through setRoleType.
             */
            roleType = TalentRoleType.TYPE_DAREN_ALL

    private var
            /**
             * Sent with every request next to roleType; nothing in this class changes it.
             */
            artistType = ArtistType.NOT_ARTIEST

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return findView(R.id.easy_refresh_layout) as EasyRefreshLayout?
    }

    override fun getRecyclerView(): RecyclerView? {
        return findView(R.id.recycler_view) as RecyclerView?
    }

    override fun createAdapter(): BaseQuickAdapter<DarenResponseBean, BaseViewHolder>? {
        return TalentAdapter()
    }

    override fun lazyInit() {
        super.lazyInit()
        (findView(R.id.easy_refresh_layout) as EasyRefreshLayout).setRefreshEventListener(this)
        // Tapping a whole row opens the profile of that row's customer_id; a missing user passes
        // null along.
        adapter?.setOnItemClickListener { _, _, position ->
            DIntent.showUserInfoActivity(context, adapter?.data?.get(position)?.user?.customer_id)
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            val bean = adapter!!.data[position]
            when (view.id) {
                R.id.iv_img_txt_first_view, R.id.iv_img_txt_second_view, R.id.iv_img_txt_third_view -> {
                    // Maps the tapped preview ImageView to an index into the row's data list.
                    val innerImgPosition = bean.getInnerImgPositionByIvId(view.id)
                    // A null list counts as size 0. If data has 2 entries and the index is 2, then
                    // 2 < 2 fails and nothing opens.
                    if (bean.data?.size ?: 0 > 0 && innerImgPosition < bean.data?.size ?: 0) {
                        DIntent.showArticleDetailActivity(
                                context,
                                bean.data?.get(innerImgPosition)?.obj_id,
                                bean.data?.get(innerImgPosition)?.obj_type
                        )
                    }
                }
                R.id.iv_head -> {
                    DIntent.showUserInfoActivity(context, adapter?.data?.get(position)?.user?.customer_id)
                }
                R.id.tv_follow -> {
                    // Builds the request from the current follow state and passes position, so
                    // showFollowResult knows which row to update.
                    JudgeUtils.unFollowSmWithDialog(
                            context
                            , followLikePresenter
                            , JudgeUtils.getFollowRequestByIsUserFollow(bean.user?.isUserFollow)
                            , bean.user?.customer_id.toString() + ""
                            , FollowType.FOLLOW_USER_TYPE
                            , position
                    )
                }
            }
        }
        // The click lambdas read followLikePresenter only when tapped, so creating it after they
        // are registered still works.
        followLikePresenter = FollowLikePresenter(this, FollowLikeModel())
        darenPresenter = DarenPresenter(this, DarenModel())
        darenPresenter?.loadDarenList(0, Constants.REQUEST_LIMIT, roleType.type, artistType.type)
    }

    override fun onRefresh() {
        darenPresenter!!.loadDarenList(
                0,
                Constants.REQUEST_LIMIT,
                roleType.type,
                artistType.type)
    }

    override fun onReachLimit() {
        // Uses adapter.itemCount as the offset, so after 20 items the next request starts at 20.
        darenPresenter!!.loadDarenList(
                adapter!!.itemCount,
                Constants.REQUEST_LIMIT,
                roleType.type,
                artistType.type)
    }

    override fun showDarenList(beanList: List<DarenResponseBean>?) {
        setData(beanList)
    }

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        // Inverts the cached flag rather than reading responseBean; a null flag counts as false
        // and becomes true.
        if (adapter?.data?.get(position)?.user != null) {
            adapter?.data?.get(position)?.user!!.setBFollow(!(adapter?.data?.get(position)?.user?.isUserFollow ?: false))
        }
        // Redraws the row even when it has no user.
        adapter?.refreshNotifyItemChanged(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_layout
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setRoleType(role: TalentRoleType): TabDetailRecomdTalentFragment {
        this.roleType = role
        return this
    }

    /**
     * Maps a view id to its found view; it is created on first use in findView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view is not served stale
        // references.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var v = viewCache!![resId]
        // A null result is also cached as null, so ids that are not found are looked up again on
        // the next call.
        if (v == null) {
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            val parent = view ?: return null
            v = parent.findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }
}
