/*
 * Backs the group create-or-edit screen with two requests through the shared apiService, and each
 * one sends the stored token. One request posts the group's fields as a form body. The other
 * fetches a group's detail by id.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupCreateContract

import io.reactivex.Observable

class GroupCreateModel : BaseModel(), GroupCreateContract.IModel {

    override fun requestCreateOrModifyCommunity(id: Int, banner: String, logoUrl: String,
                                                communityName: String,
                                                describe: String, flag: Int):
            Observable<BaseBeanNoData> {
        // Each argument becomes one form part, and some part names differ from the parameter
        // names: logoUrl becomes "logo", communityName becomes "name" and flag becomes
        // "open_flag". The same call serves both create and modify, and "id" is always sent
        // whatever its value.
        return apiService.createOrModifyCommunity(DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(id))
                .putRequestBodyMap("banner", createFormDataRequestBody(banner))
                .putRequestBodyMap("logo", createFormDataRequestBody(logoUrl))
                .putRequestBodyMap("name", createFormDataRequestBody(communityName))
                .putRequestBodyMap("describe", createFormDataRequestBody(describe))
                .putRequestBodyMap("open_flag", createFormDataRequestBody(flag))
                .build())
    }

    /**
     * This is the same request as GroupDetailModel.requestCommunityDetail. Here the id is passed
     * before the token.
     */
    override fun requestCommunityDetail(id: Int): Observable<BaseBean<CommunityDetailResponseBean>> {
        return apiService.requestGroupDetail(id, DataCenter.getInstance().getToken())
    }
}
