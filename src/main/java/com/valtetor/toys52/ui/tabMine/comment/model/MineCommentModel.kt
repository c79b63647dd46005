/*
 * Builds the network requests for the comment screens. The two list calls pass offset and limit
 * straight to apiService, and deletion wraps the comment id in a form-data body under the key
 * comment_id. Nothing here subscribes: each method only returns the Observable from apiService for
 * the presenter to compose and subscribe to.
 */
package com.valtetor.toys52.ui.tabMine.comment.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.tabMine.comment.contract.MineCommentContract
import io.reactivex.Observable

/**
 * Every request sends the token read from DataCenter.getInstance() when the call is made, so a
 * token change affects only later requests.
 */
class MineCommentModel : BaseModel(), MineCommentContract.IModel {

    override fun getSendedComments(
        offset: Int,
        limit: Int
    ): Observable<BaseBeanList<DetailCommentResponseBean>> =
        apiService.requestSendCommentList(
            DataCenter.getInstance().getToken(),
            offset,
            limit
        )

    override fun getReceivedComments(
        offset: Int,
        limit: Int
    ): Observable<BaseBeanList<DetailCommentResponseBean>> =
        apiService.requestReceiveCommentList(
            DataCenter.getInstance().getToken(),
            offset,
            limit
        )

    /**
     * The id goes into a single-entry map that a new RequestBodyUtils builds on each call, so no
     * body state is shared between deletions.
     */
    override fun deleteComment(comment_id: Int): Observable<BaseBeanNoData> =
        apiService.deleteComment(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils().putRequestBodyMap(
                "comment_id",
                RequestBodyUtils.createFormDataRequestBody(comment_id)
            ).build()
        )

}
