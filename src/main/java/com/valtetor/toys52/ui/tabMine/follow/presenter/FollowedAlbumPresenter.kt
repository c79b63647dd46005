/*
 * Loads followed albums by taking the model's Observable, composing it with
 * RxHttpReponseCompat.compatResultWithList bound to the current activity, and subscribing with a
 * ProgressSubcriber whose onNext passes each emitted list's data to the view. No request starts
 * when the context or model is absent.
 */
package com.valtetor.toys52.ui.tabMine.follow.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.follow.contract.FollowedAlbumContract

class FollowedAlbumPresenter(view: FollowedAlbumContract.IView, model: FollowedAlbumContract.IModel)
    : BasePresenter<FollowedAlbumContract.IView, FollowedAlbumContract.IModel>
    (view, model), FollowedAlbumContract.IPresenter{

    /**
     * Returns without requesting when the context or model is null; otherwise the context must be
     * a BaseActivity, since it is cast to one for the compose step.
     */
    override fun requestFollowedAlbums(uid: Int, page: String, page_size: String) {
        val ctx = currentContext() ?: return
        val model = currentModel() ?: return

        model.requestFollowedAlbums(uid, page, page_size)
                ?.compose(RxHttpReponseCompat.compatResultWithList(ctx as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<AlbumResponseBean>>(
                        ctx, currentView()!!){
                    // currentView() is looked up again when the response arrives, so a view that
                    // is gone by then gets nothing.
                    override fun onNext(listBean: BaseBeanList<AlbumResponseBean>) {
                        currentView()?.showFollowedAlbums(listBean.data)
                    }
                })
    }
}
