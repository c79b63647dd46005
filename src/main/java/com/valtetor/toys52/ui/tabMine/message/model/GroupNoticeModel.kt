/*
 * Builds the two network requests for group notices, and each one sends the token from DataCenter.
 * One is a paged fetch by offset and limit. The other is a form-data request carrying the group
 * id, the related user and an explanation.
 */
package com.valtetor.toys52.ui.tabMine.message.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.GroupNoticeResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.message.contract.GroupNoticeContract

import io.reactivex.Observable

class GroupNoticeModel() : BaseModel(), GroupNoticeContract.IModel {
    override fun agreeJoinOrRemoveGroup(id: Int, uid: Int, explain: String?): Observable<BaseBeanNoData> {
        // The three values become separate form-data parts under the keys id, uid and explain,
        // collected by RequestBodyUtils and assembled by build.
        return apiService.agreeJoinOrRemoveGroup(DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(id))
                .putRequestBodyMap("uid", createFormDataRequestBody(uid))
                .putRequestBodyMap("explain", createFormDataRequestBody(explain))
                .build())
    }

    override fun getNoticeMsg(offset: Int, limit: Int): Observable<BaseBeanList<GroupNoticeResponseBean>> {
        // The Observable is returned unchanged; unwrapping the result and checking for errors
        // happen in the presenter's compose step.
        return apiService.getNoticeMsg(DataCenter.getInstance().getToken(), offset, limit)
    }
}
