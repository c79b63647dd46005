/*
 * Declares the model, view and presenter roles for a paged theme list. The presenter asks the
 * model for a page by offset, limit and sort, and the result goes to showThemes.
 */
package com.valtetor.toys52.ui.topic.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable

interface HotThemeContract{
    interface IModel{
        fun requestThemeList(offset: Int, limit: Int, sort: Int): Observable<BaseBeanList<TopicResponseBean>>
    }
    interface IView:BaseView{
        override fun applyDefault(){
            super.applyDefault()
        }
        /**
         * Nullable, because the presenter passes the response's data field to it as it is.
         */
        fun showThemes(beanList: List<TopicResponseBean>?)
    }
    interface IPresenter{
        fun loadThemeList(offset:Int,limit:Int,sort:Int)
    }
}
