/*
 * Supplies the interest-choosing screen's network calls as RxJava Observables from the inherited
 * apiService: one fetches every interest topic, the other saves the topics the user picked. The
 * model never subscribes; presenters do.
 */
package com.valtetor.toys52.ui.guide.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.InterestAllTopicsResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.guide.contract.ChooseInterestsContract

import io.reactivex.Observable

class ChoostInterestsModel : BaseModel(), ChooseInterestsContract.IModel {


    override fun requestAllInterestTopics(): Observable<BaseBeanList<InterestAllTopicsResponseBean>> = apiService.requestAllInterestTopics()

    /**
     * The topics string goes out as one form-data part named "topic", sent with the token read
     * from DataCenter at call time, so the caller must already have joined several topics into
     * that string.
     */
    override fun followTopics(followTopics: String): Observable<BaseBeanList<String>> {
        return apiService.saveInterestTopics(
                DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                        .putRequestBodyMap("topic", RequestBodyUtils.createFormDataRequestBody(followTopics))
                        .build())

    }
}
