/*
 * Drives the album description editor. Each call runs the model observable through
 * RxHttpReponseCompat, which needs the context cast to BaseActivity, and subscribes with
 * ProgressSubcriber. Only successful results are forwarded to the view, and calls are dropped when
 * there is no context.
 */
package com.valtetor.toys52.ui.album.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.album.contract.AlbumDescEditContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class AlbumDescEditPresenter(view: AlbumDescEditContract.IView, model: AlbumDescEditContract.IModel) :
        BasePresenter<AlbumDescEditContract.IView, AlbumDescEditContract.IModel>(view, model),
        AlbumDescEditContract.IPresenter {
    override fun getAlbumInfo(collectionId: Int) {
        // Copied to a local so the null check smart-casts; with no context nothing is requested
        // and the view gets no callback.
        val context = context
        if (context != null) {
            model?.getAlbumInfo(collectionId)
                    ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<AlbumResponseBean>>(context, view!!) {
                        override fun onNext(listBean: BaseBeanList<AlbumResponseBean>) {
                            view?.onAlbumInfoLoaded(listBean.data)
                        }
                    })
        }
    }

    override fun updateAlbum(id: Int, title: String, description: String) {
        val context = context
        if (context != null) {
            model?.updateAlbum(id, title, description)
                    ?.compose(RxHttpReponseCompat.compatResultWithNoData(context as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<Any>(context, view!!) {
                        override fun onNext(t: Any) {
                            view?.onUpdateSuccess()
                        }
                    })
        }
    }
}
