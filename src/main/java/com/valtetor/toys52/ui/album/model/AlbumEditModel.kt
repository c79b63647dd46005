/*
 * Network layer for creating, updating and deleting albums. Each call reads the current token from
 * DataCenter when it is made and builds its form-data body with RequestBodyUtils. The returned
 * observable therefore carries that token even if it is subscribed later.
 */
package com.valtetor.toys52.ui.album.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.AlbumDeleteReponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumEditContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class AlbumEditModel : BaseModel(),AlbumEditContract.IModel {
    override fun createAlbum(title: String, desc: String): Observable<BaseBeanNoData> {
        // Create sends title and description but no id.
        return apiService.createAlbum(
                DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                        .putRequestBodyMap("title", RequestBodyUtils.createFormDataRequestBody(title))
                        .putRequestBodyMap("description", RequestBodyUtils.createFormDataRequestBody(desc))
                        .build()
        )
    }

    override fun updateAlbum(id: Int, title: String, desc: String): Observable<BaseBeanNoData> {
        // Uses the same three fields and keys as the description editor's update, so both screens
        // call updateAlbum in the same way.
        return apiService.updateAlbum(
                DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                        .putRequestBodyMap("id", RequestBodyUtils.createFormDataRequestBody(id.toString()))
                        .putRequestBodyMap("title", RequestBodyUtils.createFormDataRequestBody(title))
                        .putRequestBodyMap("description", RequestBodyUtils.createFormDataRequestBody(desc))
                        .build()
        )
    }

    override fun deleteAlbum(id: Int): Observable<BaseBean<AlbumDeleteReponseBean>> {
        // Delete sends the id under the key collection_id rather than id, which matches the
        // collectionId parameter used when fetching album info.
        return apiService.deleteAlbum(
                DataCenter.getInstance().getToken(),
                RequestBodyUtils()
                        .putRequestBodyMap("collection_id", RequestBodyUtils.createFormDataRequestBody(id.toString()))
                        .build()
        )
    }
}
