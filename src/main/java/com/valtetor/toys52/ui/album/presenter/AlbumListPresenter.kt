/*
 * Loads a page of albums for a user and hands the list to the view. The model is searched with the
 * given offset, limit and uid. The response passes through the list transformer tied to the
 * current BaseActivity, and a ProgressSubcriber delivers the result.
 */
package com.valtetor.toys52.ui.album.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.album.contract.AlbumListContract
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

class AlbumListPresenter(view: AlbumListContract.IView, model: AlbumListContract.IModel) :
    BasePresenter<AlbumListContract.IView, AlbumListContract.IModel>(view, model), AlbumListContract.IPresenter {

    override fun loadAlbums(offset: Int, limit: Int, uid: Int) {
        context?.let {
            // The fourth argument is always an empty string here, so only offset, limit and uid
            // vary between calls.
            model?.searchAlbums(offset, limit, uid, "")?.compose(RxHttpReponseCompat.compatResultWithList(it as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<AlbumResponseBean>>(it, view!!) {
                    override fun onNext(listBean: BaseBeanList<AlbumResponseBean>) {
                        // Only the data field of the list wrapper reaches the view.
                        view?.showAlbumList(listBean.data)
                    }
                })
        }
    }
}
