/*
 * Fetches one page of sent likes through the inherited apiService, sending the token held by
 * DataCenter together with the page and page size.
 */
package com.valtetor.toys52.ui.tabMine.like.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.MsgLikeResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.like.contract.SendLikeContract
import io.reactivex.Observable

class SendLikeModel : BaseModel(), SendLikeContract.IModel {

    override fun requestSendLikes(page: Int, pageSize: Int): Observable<BaseBeanList<MsgLikeResponseBean>> {
        // The token is read again on every call, so each request carries the token current at that
        // moment.
        return apiService.requestSendedLike(DataCenter.getInstance().getToken(), page, pageSize)
    }

}
