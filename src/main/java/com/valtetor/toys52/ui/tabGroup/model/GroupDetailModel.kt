/*
 * Issues the requests behind a group detail screen through the shared apiService, and each request
 * carries the stored token. It fetches the group detail by id, a timeline page described by a
 * TblCrossForm, and sends a join request.
 */
package com.valtetor.toys52.ui.tabGroup.model

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils.Companion.createFormDataRequestBody
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabGroup.contract.GroupDetailContract

import io.reactivex.Observable

import java.net.URLEncoder

class GroupDetailModel : BaseModel(), GroupDetailContract.IModel {

    override fun requestCommunityDetail(id: Int): Observable<BaseBean<CommunityDetailResponseBean>> {
        return apiService.requestGroupDetail(id, DataCenter.getInstance().getToken())
    }

    override fun requestTimeLine(tblObj: TblCrossForm):
            Observable<BaseBeanList<TimeLineResponseBean>> {
        // Serializes the query object to JSON with Gson, then URL-encodes it as UTF-8 so it
        // travels as one text argument. For example, braces and quotes become percent escapes.
        val encodedContent = URLEncoder.encode(Gson().toJson(tblObj).toString(), "utf-8")
        return apiService.getAlbumArticleTimeLine(DataCenter.getInstance().getToken(), encodedContent)
    }

    override fun requestJoinCommunity(communityId: Int): Observable<BaseBeanNoData> {
        // Uses the same endpoint as GroupApplyJoinModel but always sends an empty "apply_explain".
        // A join started from the detail screen therefore carries no explanation.
        return apiService.applyOrQuitGroup(
                DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("id", createFormDataRequestBody(communityId))
                .putRequestBodyMap("apply_explain", createFormDataRequestBody(""))
                .build())
    }
}
