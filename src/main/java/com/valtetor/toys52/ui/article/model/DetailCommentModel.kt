/*
 * Loads one page of comments by handing the object id, type, offset and limit straight to
 * apiService and returning the Observable unchanged.
 */
package com.valtetor.toys52.ui.article.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.ui.article.contract.ArticleDetailCommentContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class DetailCommentModel : BaseModel(), ArticleDetailCommentContract.IModel {
    override fun requestDetailComment(
        objId: Int,
        objType: Int,
        offset: Int,
        limit: Int
    ): Observable<BaseBeanList<DetailCommentResponseBean>> {
        // No token is sent, the same as ArticalDetailModel.requestComments.
        return apiService.requestDetailComment(objId, objType, offset, limit);
    }
}
