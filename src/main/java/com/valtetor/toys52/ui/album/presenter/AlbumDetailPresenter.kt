/*
 * Loads one album for the detail screen. It uses the same compose-and-ProgressSubcriber path as
 * the description editor's presenter and passes the first element of the list response to the
 * view.
 */
package com.valtetor.toys52.ui.album.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.album.contract.AlbumDetailContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class AlbumDetailPresenter(view: AlbumDetailContract.IView, model: AlbumDetailContract.IModel) :
        BasePresenter<AlbumDetailContract.IView, AlbumDetailContract.IModel>(view, model),
        AlbumDetailContract.IPresenter {

    override fun getAlbumInfo(id: Int) {
        // With no context the request is never made.
        val context = context
        if (context != null) {
            model?.getAlbumInfo(id)
                    ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                    ?.subscribe(object : ProgressSubcriber<BaseBeanList<AlbumResponseBean>>(context, view!!) {
                        override fun onNext(listBean: BaseBeanList<AlbumResponseBean>) {
                            // only the first album of a non-empty result is shown
                            if (listBean.data != null && listBean.data?.size != 0) {
                                // Example: a response with three albums shows the one at index 0,
                                // while an empty or null list means showAlbumDetail is not called.
                                view?.showAlbumDetail(listBean.data?.get(0))
                            }
                        }
                    })
        }
    }
}
