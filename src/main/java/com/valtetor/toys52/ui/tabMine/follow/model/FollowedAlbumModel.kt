/*
 * Supplies followed albums by passing the token currently held by DataCenter, with the user id and
 * paging strings, to the apiService inherited from BaseModel.
 */
package com.valtetor.toys52.ui.tabMine.follow.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedAlbumContract

import io.reactivex.Observable

class FollowedAlbumModel: BaseModel(), FollowedAlbumContract.IModel {
    override fun requestFollowedAlbums(uid: Int, page: String, page_size: String)
            : Observable<BaseBeanList<AlbumResponseBean>>{
        // The token is read again on each call, so a request made after the token changes carries
        // the new one.
        return apiService.getFollowedAlbums(
                DataCenter.getInstance().getToken(), uid, page, page_size)
    }
}
