/*
 * Declares the roles for loading a page of the Daren list, which the model fetches as a list
 * response and the view shows.
 */
package com.valtetor.toys52.ui.goods.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

class DarenContract {

    interface IView: BaseView{
        fun showDarenList(beanList: List<DarenResponseBean>?)
    }

    interface IPresenter{
        /**
         * Takes the same four values as the model request, so offset and limit page the list while
         * role and artist narrow it.
         */
        fun loadDarenList(offset: Int, limit: Int, role: Int, artist: Int)
    }

    interface IModel{
        fun requestDarenList(offset: Int, limit: Int, role: Int, artist: Int): Observable<BaseBeanList<DarenResponseBean>>
    }
}
