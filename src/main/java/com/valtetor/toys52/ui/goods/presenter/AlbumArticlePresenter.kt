/*
 * Asks the model to delete an article and runs the response through the no-data compat transformer
 * and a progress subscriber, so that on success the view is told which position to drop.
 */
package com.valtetor.toys52.ui.goods.presenter

import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.goods.contract.AlbumArticleContract

class AlbumArticlePresenter(view: AlbumArticleContract.IView, model: AlbumArticleContract.IModel)
    : BasePresenter<AlbumArticleContract.IView, AlbumArticleContract.IModel>(view, model), AlbumArticleContract.IPresenter {
    override fun deleteArticle(requestPath: String, objectId: Int?, position: Int) {
        // Nothing happens while context is null, and the context must be a BaseActivity for the
        // cast below.
        context?.let {
            model?.deleteArticle(requestPath, objectId)
                ?.compose(RxHttpReponseCompat
                    .compatResultWithNoData(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                    // Reports the position the caller passed in; the response value itself is
                    // ignored.
                    override fun onNext(t: Any) {
                        view?.onArticleDeleted(position)
                    }
                })
        }
    }
}
