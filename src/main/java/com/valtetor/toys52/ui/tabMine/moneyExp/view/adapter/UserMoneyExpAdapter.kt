/*
 * Binds each credit day row: its date, its total and a label chosen by coinType, plus a nested
 * vertical list of that day's events. coinType is set by the activity before the first request and
 * is read again on every bind, so changing it affects only rows bound afterwards.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CreditResponseBean
import com.valtetor.toys52.common.utils.layoutmanager.LinearLayoutManagerPlus

class UserMoneyExpAdapter : BaseQuickAdapter<CreditResponseBean.ItemsBean, BaseViewHolder>(
    R.layout.item_credit) {

    /**
     * 1 经验 2 金币
     */
    var coinType : Int = 0


    /**
     * Runs on every bind of a row that has events, so each bind gives the inner RecyclerView a new
     * layout manager and a new adapter instead of reusing the earlier ones.
     */
    private fun setupInnerList(innerRecy: RecyclerView, itemsBeanList: List<CreditResponseBean.ItemsBean.EventsBean>) {

        val layoutManager = LinearLayoutManagerPlus(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        innerRecy.layoutManager = layoutManager

        val adapter = UserMoneyExpInnerAdapter()
        innerRecy.adapter = adapter

        adapter.setNewData(itemsBeanList)
    }

    override fun convert(holder: BaseViewHolder, itemEntity: CreditResponseBean.ItemsBean?) {
        // A null item leaves the row's views exactly as they were last bound.
        if (itemEntity == null) {
            return
        }

        // Rows with null or empty events have their inner list cleared, so a recycled view does
        // not show the events of an earlier row.
        if (itemEntity.events != null && itemEntity.events!!.size != 0) {
            itemEntity.events?.apply {
                val innerRecy: RecyclerView = holder.getView<RecyclerView>(R.id.item_recyclerview)
                setupInnerList(innerRecy, this)
            }
        } else {
            holder.getView<RecyclerView>(R.id.item_recyclerview).adapter = null
        }
        // Only the value 2 selects the coin label; 1, 0 and any other value show the experience
        // label.
        if (coinType == 2) {
            holder.setText(R.id.tv_exper,mContext.getString(R.string.coin_name))
        }else {
            holder.setText(R.id.tv_exper,mContext.getString(R.string.experince_name))
        }

        holder.setText(R.id.tv_date_time,itemEntity.date)

        // The total is shown with a leading plus sign; for example, a count of 15 is shown as +15.
        holder.setText(R.id.tv_exper_count,"+"+itemEntity.count_gold)
    }
}
