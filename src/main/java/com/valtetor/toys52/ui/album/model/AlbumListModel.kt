/*
 * Loads a user's albums through the search endpoint. Paging values, user id and search text pass
 * straight through, and the current token is added as the last argument.
 */
package com.valtetor.toys52.ui.album.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumListContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class AlbumListModel : BaseModel(),AlbumListContract.IModel {

    override fun searchAlbums(offset: Int, limit: Int, uid: Int, search: String): Observable<BaseBeanList<AlbumResponseBean>> {
        return apiService.getSearchAlbums(offset, limit, uid, search, DataCenter.getInstance().getToken())
    }
}
