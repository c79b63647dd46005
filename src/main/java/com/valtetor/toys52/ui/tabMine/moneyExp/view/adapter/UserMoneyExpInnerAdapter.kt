/*
 * Binds one event row of a credit day: the event name, its repeat count prefixed with X, and the
 * gold earned prefixed with a plus sign. For example, times 3 and gold 5 show as X3 and +5.
 */
package com.valtetor.toys52.ui.tabMine.moneyExp.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.CreditResponseBean

class UserMoneyExpInnerAdapter : BaseQuickAdapter<CreditResponseBean.ItemsBean.EventsBean,BaseViewHolder>(R.layout
    .item_credit_detail) {

    override fun convert(helper: BaseViewHolder, entity: CreditResponseBean.ItemsBean.EventsBean) {
        helper.setText(R.id.tv_event_name,entity.name)
            .setText(R.id.tv_event_times,"X${entity.times}")
            .setText(R.id.tv_event_exp,"+${entity.gold}")
    }
}
