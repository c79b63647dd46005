/*
 * Fetches one topic's details through the inherited apiService. On each call it reads the token
 * from DataCenter at that moment, rather than keeping it in the model.
 */
package com.valtetor.toys52.ui.topic.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.TopicInfoResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.topic.contract.TopicInfoContract
import io.reactivex.Observable

class ThemeInfoModel : BaseModel(), TopicInfoContract.IModel {
    override fun requestTopicDetail(id: Int): Observable<BaseBean<TopicInfoResponseBean>> {
        return apiService.getTopicDetail(token = DataCenter.getInstance().getToken(), themeId = id)
    }
}
