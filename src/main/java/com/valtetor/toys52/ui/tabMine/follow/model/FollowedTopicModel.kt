/*
 * Supplies followed topics by reading the current DataCenter token on each call and forwarding it
 * with the user id, page and page size to apiService.
 */
package com.valtetor.toys52.ui.tabMine.follow.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedTopicContract

import io.reactivex.Observable

class FollowedTopicModel: BaseModel(), FollowedTopicContract.IModel {
    override fun requestFollowedTopics(uid: Int, page: String, page_size: String)
            : Observable<BaseBeanList<TopicResponseBean>> {

        // The Observable is returned as is; result handling and subscription are left to the
        // presenter.
        return apiService.getFollowedTopics(DataCenter.getInstance().getToken(), uid, page, page_size)
    }
}
