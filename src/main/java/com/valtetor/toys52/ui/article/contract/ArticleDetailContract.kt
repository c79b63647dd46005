/*
 * Sets the roles for the article detail screen: loading the article, deleting it and loading its
 * topic. The view takes the whole article in one ArticleDetailAllResultBean. The model instead
 * exposes four separate requests (likes, comments, head and recommendations), each with its own
 * request bean. The presenter's loadArticleDetail takes all four beans at once.
 */
package com.valtetor.toys52.ui.article.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.local.ArticleDetailAllResultBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailCommentRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailHeadRequestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailRecomdRquestBean
import com.valtetor.toys52.bean.requestbean.ArticleDetailZanListRequestBean
import com.valtetor.toys52.bean.responsebean.ArticleDetailHeadResponseBean
import com.valtetor.toys52.bean.responsebean.ArticleTimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.bean.responsebean.DetailZanResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface ArticleDetailContract {
    interface IView : BaseView {
        //刷新界面UI
        fun showArticleDetail(responseBean: ArticleDetailAllResultBean)

        //文章删除后回调
        fun onArticleDeleted()
        /**
         * Called with the topic data that the model loads through requestCommunityDetail.
         */
        fun showCommunityDetail(communityDetailModel: CommunityDetailResponseBean)
    }

    interface IPresenter {
        //获取话题信息
        fun requestCommunityDetail(id:Int)
        //删除文章
        fun deleteArticle(requestPath: String,objectId: Int)
        /**
         * Takes one request bean for each of the four model requests below, so a caller must build
         * all four before it can load the screen.
         */
        fun loadArticleDetail(
            headRequestBean: ArticleDetailHeadRequestBean,
            commentRequestBean: ArticleDetailCommentRequestBean,
            recomdRequestBean: ArticleDetailRecomdRquestBean,
            zanListRequestBean: ArticleDetailZanListRequestBean
        )
    }

    interface IModel {
        //请求话题信息
        fun requestCommunityDetail(id:Int): Observable<BaseBean<CommunityDetailResponseBean>>
        //删除文章接口
        fun deleteArticle(requestPath: String,objectId: Int): Observable<BaseBeanNoData>
        /**
         * Unlike the other three loads, this one returns a single BaseBean rather than a
         * BaseBeanList.
         */
        fun requestZanList(zanListRequestBean: ArticleDetailZanListRequestBean): Observable<BaseBean<DetailZanResponseBean>>
        fun requestComments(commentRequestBean: ArticleDetailCommentRequestBean): Observable<BaseBeanList<DetailCommentResponseBean>>
        fun requestArticleHead(headRequestBean: ArticleDetailHeadRequestBean): Observable<BaseBean<ArticleDetailHeadResponseBean>>
        /**
         * The recommendation count is not part of this bean; ArticalDetailModel fixes it with a
         * constant.
         */
        fun requestRecommend(recomdRequestBean: ArticleDetailRecomdRquestBean): Observable<BaseBeanList<ArticleTimeLineResponseBean>>
    }
}
