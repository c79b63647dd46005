/*
 * Declares the view, presenter and model roles for loading a page of followed albums, where the
 * model yields an Observable of a list wrapper and the view receives its data.
 */
package com.valtetor.toys52.ui.tabMine.follow.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface FollowedAlbumContract {

    interface IView: BaseView {

        /**
         * Has an empty default body, so a view may skip overriding it; the list passed in may be
         * null.
         */
        fun showFollowedAlbums(dataList: List<AlbumResponseBean>?) {}
    }

    interface IPresenter {
        fun requestFollowedAlbums(uid: Int, page: String, page_size: String)
    }

    interface IModel {

        fun requestFollowedAlbums(uid: Int, page: String, page_size: String)
                : Observable<BaseBeanList<AlbumResponseBean>>
    }
}
