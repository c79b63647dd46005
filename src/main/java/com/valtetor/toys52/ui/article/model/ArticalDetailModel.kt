/*
 * Implements the article detail model by mapping each contract call onto one apiService call and
 * returning its Observable without subscribing, mapping or caching. The token is read from
 * DataCenter again on every call, so a changed login is used by the next request. Only some calls
 * send the token: the likes and comments requests pass just their paging or id fields.
 */
package com.valtetor.toys52.ui.article.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.requestbean.ArticleDetailCommentRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailHeadRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailRecomdRquestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailZanListRequestBean
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.article.contract.ArticleDetailContract
import com.valtetor.toys52.ui.base.model.BaseModel

import io.reactivex.Observable

class ArticalDetailModel : BaseModel(), ArticleDetailContract.IModel {

    //请求话题信息
    override fun requestCommunityDetail(id: Int): Observable<BaseBean<CommunityDetailResponseBean>> {
       return apiService.requestGroupDetail(id, DataCenter.getInstance().getToken())
    }

    //删除文章
    override fun deleteArticle(
        requestPath: String,
        objectId: Int
    ): Observable<BaseBeanNoData> {
        // The id goes as a multipart form-data part under the key "id", built with
        // RequestBodyUtils, while the path and token are separate arguments.
        return apiService.deleteArticle(
            requestPath,
            DataCenter.getInstance().getToken(),
            RequestBodyUtils()
                .putRequestBodyMap("id", RequestBodyUtils.createFormDataRequestBody(objectId))
                .build()
        )
    }

    /**
     * Passes type before id and sends no token.
     */
    override fun requestZanList(zanListRequestBean: ArticleDetailZanListRequestBean): Observable<BaseBean<DetailZanResponseBean>> {
        return apiService.requestDetailZansList(
            zanListRequestBean.detailType,
            zanListRequestBean.detailId
        )
    }

    /**
     * Forwards the bean's four fields in order (objId, objType, offset, limit) and sends no token.
     */
    override fun requestComments(commentRequestBean: ArticleDetailCommentRequestBean): Observable<BaseBeanList<DetailCommentResponseBean>> {
        return apiService.requestDetailComment(
            commentRequestBean.objId,
            commentRequestBean.objType,
            commentRequestBean.offset,
            commentRequestBean.limit
        )
    }

    /**
     * The request path comes from the bean, so the caller decides which endpoint returns the head.
     */
    override fun requestArticleHead(headRequestBean: ArticleDetailHeadRequestBean): Observable<BaseBean<ArticleDetailHeadResponseBean>> {
        return apiService.requestArticleDetail(
            headRequestBean.requestPath,
            DataCenter.getInstance().getToken(),
            headRequestBean.detailId
        )
    }

    override fun requestRecommend(recomdRequestBean: ArticleDetailRecomdRquestBean): Observable<BaseBeanList<ArticleTimeLineResponseBean>> {
        // The count is the fixed Constants.STATUS.RECOMMENT_NUM, not a value taken from the bean,
        // so every detail page asks for the same number of recommendations.
        return apiService.requestDetailRecommend(
            recomdRequestBean.requestPath, DataCenter.getInstance().getToken(), recomdRequestBean.detailId,
            Constants.STATUS.RECOMMENT_NUM
        )
    }
}
