/*
 * Network layer for the album description editor. Each method attaches the current token from
 * DataCenter and returns the API observable without subscribing, which leaves threading and result
 * handling to the presenter. Updates are sent as form-data parts keyed by field name.
 */
package com.valtetor.toys52.ui.album.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumDescEditContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class AlbumDescEditModel : BaseModel(), AlbumDescEditContract.IModel {
    override fun getAlbumInfo(collectionId: Int): Observable<BaseBeanList<AlbumResponseBean>> {
        return apiService.getAlbumInfo(DataCenter.getInstance().getToken(), collectionId)
    }

    override fun updateAlbum(id: Int, title: String, description: String): Observable<BaseBeanNoData> {
        // The id travels as a string form field next to title and description, and all three
        // fields are always sent, so an unchanged value is resent as it is.
        return apiService.updateAlbum(
                DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                        .putRequestBodyMap("id", RequestBodyUtils.createFormDataRequestBody(id.toString()))
                        .putRequestBodyMap("title", RequestBodyUtils.createFormDataRequestBody(title))
                        .putRequestBodyMap("description", RequestBodyUtils.createFormDataRequestBody(description))
                        .build()
        )
    }
}
