/*
 * Supplies followed users by forwarding the current DataCenter token plus page, page size and user
 * id to apiService.requestFollowsOthers.
 */
package com.valtetor.toys52.ui.tabMine.follow.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FollowsUserResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedUserContract

import io.reactivex.Observable

class FollowedUsersModel: BaseModel(), FollowedUserContract.IModel {

    override fun requestFollowedUsers(page: Int, pageSize: Int, uId: Int)
            : Observable<BaseBeanList<FollowsUserResponseBean>> {
        // The token goes first, then the three Ints in the order the contract declares them.
        return apiService.requestFollowsOthers(
                DataCenter.getInstance().getToken(), page, pageSize, uId)
    }

}
