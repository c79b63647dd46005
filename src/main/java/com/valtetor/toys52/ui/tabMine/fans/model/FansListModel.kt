/*
 * Maps a paged request for a user's fans onto requestMyFans and prepends the token held by
 * DataCenter. It returns the Observable without subscribing, so the presenter can compose and
 * subscribe it.
 */
package com.valtetor.toys52.ui.tabMine.fans.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FansResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.fans.contract.FansListContract
import io.reactivex.Observable

class FansListModel : BaseModel(), FansListContract.IModel {

  override fun fetchFans(page: Int,
                         pageSize: Int,
                         uId: Int): Observable<BaseBeanList<FansResponseBean>> {
    // The token is fetched on each call, not cached in the model.
    return apiService.requestMyFans(DataCenter.getInstance().getToken(), page,
        pageSize, uId)
  }
}
