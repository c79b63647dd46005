/*
 * Fetches one page of daren entries straight from the API, sending the current DataCenter token
 * with offset, limit, role and artist, without any caching.
 */
package com.valtetor.toys52.ui.tabFind.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.goods.contract.DarenContract
import io.reactivex.Observable

class DarenModel : BaseModel(), DarenContract.IModel {

    override fun requestDarenList(offset: Int, limit: Int, role: Int, artist: Int): Observable<BaseBeanList<DarenResponseBean>> {
        return apiService.requestDarenList(
            DataCenter.getInstance().getToken(),
            offset,
            limit,
            role,
            artist
        )
    }

}
