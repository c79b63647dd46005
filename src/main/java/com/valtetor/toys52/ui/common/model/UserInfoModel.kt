/*
 * Forwards the user-info and unread-count requests to apiService, each with the token DataCenter
 * holds when the method is called. The responses come back as unchanged observables.
 */
package com.valtetor.toys52.ui.common.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.common.contract.UserInfoContract
import io.reactivex.Observable

class UserInfoModel : BaseModel(), UserInfoContract.IModel{
    override fun requestUserInfo(uId: Int):Observable<BaseBean<UserInfoResponseBean>> {
        return apiService.requestUserInfo(DataCenter.getInstance().getToken(), uId)
    }

    /**
     * Takes no arguments: apart from the endpoint, the token is the only value this request sends.
     */
    override fun requestMessageCount(): Observable<BaseBean<MessageCountResponseBean>> {
        return apiService.getUnreadMsgCount(DataCenter.getInstance().getToken())
    }
}
