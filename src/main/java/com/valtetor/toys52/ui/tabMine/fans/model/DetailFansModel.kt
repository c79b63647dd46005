/*
 * Builds the paged request for topic or collection fans. It adds the stored token and the
 * FansType's type value to the caller's page, page size and id.
 */
package com.valtetor.toys52.ui.tabMine.fans.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.enumtype.FansType
import com.valtetor.toys52.bean.responsebean.DetailFansResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.fans.contract.DetailFansContract
import io.reactivex.Observable

class DetailFansModel : BaseModel(), DetailFansContract.IModel {

  override fun fetchDetailFans(page: Int,
                               pageSize: Int,
                               fansType: FansType,
                               id: Int): Observable<BaseBeanList<DetailFansResponseBean>> {
    // The token is read from DataCenter on every call, so each page request carries whatever token
    // is current at that moment.
    return apiService.requestTopicCollectionFans(DataCenter.getInstance().getToken(),
        page,
        pageSize,
        fansType.type,
        id)
  }
}
