/*
 * Sends album create, update and delete requests through the model and reports each outcome to the
 * view. Each method runs only while a context is present. It casts that context to BaseActivity
 * for the response transformer and subscribes with a ProgressSubcriber built from the context and
 * the view. onNext then calls the matching view callback.
 */
package com.valtetor.toys52.ui.album.presenter

import com.valtetor.toys52.bean.responsebean.AlbumDeleteReponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.album.contract.AlbumEditContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class AlbumEditPresenter(view: AlbumEditContract.IView, model: AlbumEditContract.IModel) :
    BasePresenter<AlbumEditContract.IView, AlbumEditContract.IModel>(view, model), AlbumEditContract.IPresenter {

    override fun createAlbum(title: String, desc: String) {
        context?.let {
            // Create and update use compatResultWithNoData, so onNext receives an untyped Any and
            // acts only as a success signal.
            model?.createAlbum(title, desc)?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                    override fun onNext(t: Any) {
                        view?.onCreateSuccess()
                    }
                })
        }
    }

    override fun updateAlbum(id: Int, title: String, desc: String) {
        context?.let {
            model?.updateAlbum(id, title, desc)?.compose(RxHttpReponseCompat.compatResultWithNoData(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                    override fun onNext(t: Any) {
                        view?.onUpdateSuccess()
                    }
                })
        }
    }

    override fun deleteAlbum(id: Int) {
        context?.let {
            // Delete uses compatResult instead, so the typed AlbumDeleteReponseBean reaches onNext
            // and is handed to the view whole.
            model?.deleteAlbum(id)?.compose(RxHttpReponseCompat.compatResult(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<AlbumDeleteReponseBean>(it, view!!) {
                    override fun onNext(bean: AlbumDeleteReponseBean) {
                        view?.onDeleteResult(bean)
                    }
                })
        }
    }
}
