/*
 * Posts a new comment by packing its object id, object type, text and parent id into a multipart
 * form body and sending it with the current token.
 */
package com.valtetor.toys52.ui.article.model

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.article.contract.ArticleCommentContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class CommentModel : BaseModel(), ArticleCommentContract.IModel {
    override fun addComment(
        detailId: Int,
        detailType: Int,
        content: String,
        detailParentId: Int
    ): Observable<BaseBeanNoData> {
        // Each value becomes a form-data part under the server's field names object_id,
        // object_type, comment_content and parent_id; the parent id is sent even when the caller
        // has no parent to name.
        return apiService.commentAdd(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap(
                    "object_id",
                    RequestBodyUtils.createFormDataRequestBody(detailId)
                ).putRequestBodyMap(
                    "object_type",
                    RequestBodyUtils.createFormDataRequestBody(detailType)
                ).putRequestBodyMap(
                    "comment_content",
                    RequestBodyUtils.createFormDataRequestBody(content)
                ).putRequestBodyMap(
                    "parent_id",
                    RequestBodyUtils.createFormDataRequestBody(detailParentId)
                ).build()
        );
    }
}
