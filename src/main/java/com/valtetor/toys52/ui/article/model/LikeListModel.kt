/*
 * Loads one page of the users who liked an object, sending the current token with the type, id,
 * offset and limit and returning the service's Observable unchanged.
 */
package com.valtetor.toys52.ui.article.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.LikeListResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.article.contract.LikeListContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class LikeListModel : BaseModel(), LikeListContract.IModel {
    override fun requestLikeList(
        obj_type: String,
        obj_id: String,
        offset: Int,
        limit: Int
    ): Observable<BaseBean<LikeListResponseBean>> {
        // The token is read from DataCenter on each call and goes first, then the four values in
        // the order they were received.
        return apiService.requestLikeList(
            DataCenter.getInstance().getToken(),
            obj_type,
            obj_id,
            offset,
            limit
        )
    }
}
