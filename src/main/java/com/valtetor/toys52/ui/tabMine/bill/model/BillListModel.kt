package com.valtetor.toys52.ui.tabMine.bill.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.BillResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.bill.contract.BillListContract
import io.reactivex.Observable

class BillListModel : BaseModel(), BillListContract.IModel {

    /**
     * The token is read from DataCenter.getInstance() on each call, so every fetch uses whatever
     * token is current at that moment.
     */
    override fun fetchBillList(offset: Int, limit: Int): Observable<BaseBeanList<BillResponseBean>> {
        return apiService.requestBillList(DataCenter.getInstance().getToken(), offset, limit)
    }

}
