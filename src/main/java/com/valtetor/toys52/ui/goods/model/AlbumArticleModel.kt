/*
 * Sends the delete request for one article, with the stored token and a form-data body holding its
 * id, to the endpoint named by requestPath.
 */
package com.valtetor.toys52.ui.goods.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.goods.contract.AlbumArticleContract

import io.reactivex.Observable

class AlbumArticleModel : BaseModel(), AlbumArticleContract.IModel{
    override fun deleteArticle(requestPath: String, objectId: Int?): Observable<BaseBeanNoData> {
        // objectId may be null and goes to createFormDataRequestBody as is, under the form key
        // "id".
        val param = RequestBodyUtils()
            .putRequestBodyMap("id", RequestBodyUtils.createFormDataRequestBody(objectId))
            .build()
        // The Observable is only returned here; the presenter subscribes to it.
        return apiService.deleteArticle(requestPath, DataCenter.getInstance().getToken(), param)
    }
}
