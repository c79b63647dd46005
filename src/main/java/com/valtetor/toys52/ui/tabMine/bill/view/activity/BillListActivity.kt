/*
 * Shows the bill list. It builds on BaseRecyActivity for the refresh layout, recycler view and
 * adapter, and acts as the view for BillListPresenter. Setup wires the title bar and item clicks,
 * then creates the presenter and calls autoRefresh. Both refresh callbacks ask the presenter for a
 * page at the refresh layout's current offset with a fixed limit. The presenter answers through
 * showBillList, which hands the page to setAdapterData.
 */
package com.valtetor.toys52.ui.tabMine.bill.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.BillResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.tabMine.bill.contract.BillListContract
import com.valtetor.toys52.ui.tabMine.bill.model.BillListModel
import com.valtetor.toys52.ui.tabMine.bill.presenter.BillListPresenter
import com.valtetor.toys52.ui.tabMine.bill.view.adapter.BillListAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_title_layout.*

class BillListActivity : BaseRecyActivity<BillResponseBean,BaseViewHolder>(),
        RefreshEventListener, BillListContract.IView {
    private var presenter: BillListPresenter? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        //设置TitleBar
        common_title_bar.setTitleText(getString(R.string.bill))
        common_title_bar.setRightVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                AppActivityManager.getAppManager().finishActivity(this@BillListActivity)
            }
        })

        // Only taps on the ll_bill child open the detail screen. The bean at the tapped position
        // passes on its ticket_title, ticket_notice and qrcode, and any of them may be null.
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    when (view.id) {
                        R.id.ll_bill -> {
                            val bean = this@BillListActivity.adapter?.data?.get(position)
                            DIntent.showBillDetailActivity(this@BillListActivity,
                                    bean?.ticket_title,
                                    bean?.ticket_notice,
                                    bean?.qrcode)
                        }
                    }
            }


        })

        // The presenter is created before autoRefresh so that refresh callbacks can reach it.
        // While it is null, the null-safe calls in onRefresh and onNoMoreData request nothing.
        presenter = BillListPresenter(this, BillListModel())
        autoRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<BillResponseBean, BaseViewHolder>? {
        return BillListAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        // The initial offset is reset to 0 on every call of this getter, before the layout is
        // returned.
        easy_refresh_layout.setInitialOffset(0)
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun onRefresh() {
        presenter?.loadBillList(easy_refresh_layout.mPageOffset, Constants.REQUEST_LIMIT)
    }

    // This makes the same request as onRefresh, so the page fetched depends only on the layout's
    // mPageOffset at that moment.
    override fun onNoMoreData() {
        presenter?.loadBillList(easy_refresh_layout.mPageOffset, Constants.REQUEST_LIMIT)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recy_title_layout
    }



    override fun showBillList(beanList: List<BillResponseBean>?) {
        setAdapterData(beanList)
    }
}
