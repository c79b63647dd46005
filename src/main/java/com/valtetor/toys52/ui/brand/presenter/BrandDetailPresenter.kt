/*
 * Connects BrandDetailModel's Observables to the brand detail view. Each method first drops the
 * request if the context or model is gone. It then applies a RxHttpReponseCompat transformer bound
 * to the hosting BaseActivity and subscribes with a ProgressSubcriber. Each successful payload is
 * forwarded to the view.
 */
package com.valtetor.toys52.ui.brand.presenter

import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.brand.contract.BrandDetailContract

class BrandDetailPresenter(view: BrandDetailContract.IView, model: BrandDetailContract.IModel) : BasePresenter<BrandDetailContract.IView, BrandDetailContract.IModel>(view, model), BrandDetailContract.IPresenter {

    override fun getBrandInfo(brandId: Int) {
        // With no context or model, the method returns without sending a request or telling the
        // view.
        val context = context ?: return
        val model = model ?: return
        // The host context is cast to BaseActivity, so this presenter only works inside a
        // BaseActivity. Judging by the subscriber's type, compatResult turns the BaseBean stream
        // into a stream of its BrandInfoResponseBean payload.
        model.getBrandInfo(brandId)
            ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<BrandInfoResponseBean>(context, view!!) {
                override fun onNext(bean: BrandInfoResponseBean) {
                    // The label reaches the presenter's view, which is read again when the result
                    // arrives, so a view that is gone by then simply gets nothing.
                    this@BrandDetailPresenter.view?.showBrandInfo(bean)
                }
            })
    }

    override fun getBrandContentList(
        id: Int,
        type_id: Int,
        sort_by: Int,
        offset: Int,
        obj_type: Int,
        brand_id: Int
    ) {
        val context = context ?: return
        val model = model ?: return
        model.getBrandContentList(id, type_id, sort_by, offset, obj_type, brand_id)
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object :
                ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(context, view!!) {
                override fun onNext(bean: BaseBeanList<TimeLineResponseBean>) {
                    // bean.data may be null, and showContentList accepts a nullable list.
                    this@BrandDetailPresenter.view?.showContentList(bean.data)
                }
            })
    }
}
