/*
 * Declares the roles for deleting an album article: the model sends the delete request, and the
 * view hears which list position went.
 */
package com.valtetor.toys52.ui.goods.contract

import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

class AlbumArticleContract {

    interface IView: BaseView{
        fun onArticleDeleted(position: Int)
    }

    interface IPresenter{
        /**
         * The position is not sent to the model; it only comes back to the view through
         * onArticleDeleted.
         */
        fun deleteArticle(requestPath: String, objectId: Int?, position: Int)
    }

    interface IModel{
        fun deleteArticle(requestPath: String, objectId: Int?): Observable<BaseBeanNoData>
    }

}
