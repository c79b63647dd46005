/*
 * Defines the brand detail screen's Model-View-Presenter roles. The presenter calls the model,
 * whose RxJava Observables wrap results in BaseBean or BaseBeanList. The presenter then hands the
 * unwrapped brand info or timeline list to the view.
 */
package com.valtetor.toys52.ui.brand.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface BrandDetailContract {

    interface IView : BaseView {

        fun showBrandInfo(responseBean: BrandInfoResponseBean)

        fun showContentList(beanList: List<TimeLineResponseBean>?)
    }

    interface IPresenter {

        fun getBrandInfo(brandId: Int)

        fun getBrandContentList(
            id: Int,
            type_id: Int,
            sort_by: Int,
            offset: Int,
            obj_type: Int,
            brand_id: Int
        )
    }

    interface IModel {
        fun getBrandInfo(brandId: Int): Observable<BaseBean<BrandInfoResponseBean>>

        /**
         * The presenter passes its six arguments through in the same order, and the model adds the
         * page size itself.
         */
        fun getBrandContentList(
            id: Int,
            type_id: Int,
            sort_by: Int,
            offset: Int,
            obj_type: Int,
            brand_id: Int
        ): Observable<BaseBeanList<TimeLineResponseBean>>
    }
}
