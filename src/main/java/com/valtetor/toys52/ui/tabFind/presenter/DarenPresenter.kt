/*
 * Loads daren list pages for the view. It asks the model for a page and passes the stream through
 * RxHttpReponseCompat's list handling, bound to the current activity. It then hands the list's
 * data to the view in onNext, using a ProgressSubcriber built from the context and view.
 */
package com.valtetor.toys52.ui.tabFind.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.goods.contract.DarenContract

class DarenPresenter(
    view: DarenContract.IView,
    model: DarenContract.IModel
) : BasePresenter<DarenContract.IView, DarenContract.IModel>(view, model), DarenContract.IPresenter {

    override fun loadDarenList(offset: Int, limit: Int, role: Int, artist: Int) {
        // With no context, nothing is requested. The context must be a BaseActivity for the cast,
        // and the view must be non-null when the subscriber is built.
        context?.let { context->
            model?.requestDarenList(offset,limit,role,artist)
                ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                ?.subscribe(object : ProgressSubcriber<BaseBeanList<DarenResponseBean>>(context,
                    view!!){
                    override fun onNext(listBean: BaseBeanList<DarenResponseBean>) {
                        view?.showDarenList(listBean.data)
                    }

                })
        }

    }
}
