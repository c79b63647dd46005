/*
 * Shows one user's coin or experience history as a paged list. initViews reads the user id and
 * type from the intent, sets up the title bar and tells the adapter the type. It then creates the
 * presenter and loads the first page. Refresh and load-more both go through the presenter, and
 * their results come back in showCredits.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.UserCoinExpType
import com.valtetor.toys52.bean.responsebean.CreditResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.tabMine.moneyExp.contract.UserCoinExpContract
import com.valtetor.toys52.ui.tabMine.moneyExp.model.UserCoinExpModel
import com.valtetor.toys52.ui.tabMine.moneyExp.presenter.UserMoneyExpPresenter
import com.valtetor.toys52.ui.tabMine.moneyExp.view.adapter.UserMoneyExpAdapter
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener
import kotlinx.android.synthetic.main.common_recy_title_layout.*

class UserCoinExpActivity : BaseRecyActivity<CreditResponseBean.ItemsBean, BaseViewHolder>(),
    UserCoinExpContract.IView, RefreshEventListener {

    // Both userId and coinExpType stay 0 when the intent lacks the matching extra.
    private var userId : Int = 0
    private var coinExpType : Int = 0

    private var presenter : UserMoneyExpPresenter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        coinExpType = intent.getIntExtra(Constants.IntentName.USER_COIN_EXP_TYPE,0)

        userId = intent.getIntExtra(Constants.IntentName.USER_ID,0)

        common_title_bar.setRightVisible(false)
        // The title depends on coinExpType, so the type must be read before this line.
        common_title_bar.setTitleText(UserCoinExpType.getCoinExpTypeStr(coinExpType,this))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                AppActivityManager.getAppManager().finishActivity(this@UserCoinExpActivity)
            }

        })

        (adapter as UserMoneyExpAdapter).coinType = coinExpType

        // The presenter must exist before onRefresh runs, because onRefresh does nothing while
        // presenter is null. The adapter cast above relies on createAdapter returning a
        // UserMoneyExpAdapter.
        presenter = UserMoneyExpPresenter(
            this,
            UserCoinExpModel()
        )

        onRefresh()
    }

    override fun getLayoutId(): Int = R.layout.common_recy_title_layout

    override fun createAdapter(): BaseQuickAdapter<CreditResponseBean.ItemsBean, BaseViewHolder>? {
        return UserMoneyExpAdapter()
    }

    override fun getRefreshLayout(): EasyRefreshLayout? {
        return easy_refresh_layout
    }

    override fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    override fun onNoMoreData() {

        presenter?.apply {
            // The next page starts at the number of rows already loaded. For example, with 20 rows
            // and a page limit of 20, the request asks for offset 20 and limit 20. With no adapter
            // or data, the offset is 0.
            val size = adapter?.data?.size ?: 0
            presenter?.getCreditList(userId,coinExpType,size, easy_refresh_layout.mPageLimit)
        }
        
    }

    override fun onRefresh() {

        presenter?.apply {
            // A refresh always restarts from offset 0 with the same page limit as load-more.
            presenter?.getCreditList(userId,coinExpType,0, easy_refresh_layout.mPageLimit)
        }
    }


  

    override fun showCredits(responseBean: CreditResponseBean) {
        // The same handler serves both refresh and load-more responses, and only the items list is
        // passed on.
        setAdapterData(responseBean.items)
    }
}
