/*
 * Fetches one album's info by id with the current token. The response is list-shaped, so choosing
 * the album is left to the presenter.
 */
package com.valtetor.toys52.ui.album.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumDetailContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class AlbumDetailModel : BaseModel(),AlbumDetailContract.IModel {
    override fun getAlbumInfo(id: Int): Observable<BaseBeanList<AlbumResponseBean>> {
        return apiService.getAlbumInfo(DataCenter.getInstance().getToken(), id)
    }
}
