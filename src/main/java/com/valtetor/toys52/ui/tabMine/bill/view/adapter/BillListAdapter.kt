/*
 * Binds each bill entry to the item_bill row. Title, address and time fill three text views, and
 * ll_bill is registered as a child click target, so taps on it reach the adapter's item-child
 * click listener rather than the row click. The status field then picks the status label text and
 * the ll_layout background drawable.
 */
package com.valtetor.toys52.ui.tabMine.bill.view.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.BillResponseBean

class BillListAdapter : BaseQuickAdapter<BillResponseBean, BaseViewHolder>(R.layout.item_bill) {
    override fun convert(holder: BaseViewHolder, entity: BillResponseBean) {
        holder.setText(R.id.tvTicketName, entity.ticket_title)
        holder.setText(R.id.tv_bill_pos, entity.ticket_address)
        holder.setText(R.id.tv_bill_date, entity.ticket_time)
        holder.addOnClickListener(R.id.ll_bill)

        // status 0 shows the "used" label and background
        if (entity.status == 0) {
            holder.setText(R.id.tv_use_status, mContext!!.getString(R.string.status_use))
            holder.getView<View>(R.id.ll_layout).background = ContextCompat.getDrawable(mContext!!, R.mipmap.icon_bill_used)
        } else {
            // Any non-zero status takes this branch, not only 1. Only this branch sets the label's
            // text colour.
            holder.setText(R.id.tv_use_status, mContext!!.getString(R.string.status_unuse))
            holder.setTextColor(R.id.tv_use_status, ContextCompat.getColor(mContext!!, R.color.font_yellow_v2))
            holder.getView<View>(R.id.ll_layout).background =
                ContextCompat.getDrawable(mContext!!, R.mipmap.icon_bill_bg)
        }
    }
}
