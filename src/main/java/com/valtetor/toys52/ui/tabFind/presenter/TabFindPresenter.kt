/*
 * Drives the discover tab. Each of the three methods requests data from the model, passes it
 * through RxHttpReponseCompat with the current activity, and forwards the result to the matching
 * view method. All three do nothing when context is null, and they need context to be a
 * BaseActivity and the view to be non-null. Only the timeline load keeps the subscriber's default
 * progress display; the header and keyword loads turn it off.
 */
package com.valtetor.toys52.ui.tabFind.presenter

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabFind.contract.TabFindContract

class TabFindPresenter(
    view: TabFindContract.IView,
    model: TabFindContract.IModel
) : BasePresenter<TabFindContract.IView, TabFindContract.IModel>(view, model),
    TabFindContract.IPresenter {

    override fun loadRecommendTimeLine(offset: Int, limit: Int) {
        context?.let { context ->
            model?.requestRecommendTimeLine(offset, limit)
                ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(context, view!!) {
                    override fun onNext(dataList: BaseBeanList<TimeLineResponseBean>) {
                        view?.showRecommendTimeLine(dataList.data)
                    }
                })
        }
    }

    /**
     * Unlike the list variant, compatResult turns the BaseBean stream into the bare
     * FindHeaderResponseBean, which is why the subscriber is typed on the bean itself.
     */
    override fun getFindHeaderData() {
        context?.let { context ->
            model?.getFindHeaderData()
                ?.compose(RxHttpReponseCompat.compatResult(context as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<FindHeaderResponseBean>(context, view!!) {
                    override fun onNext(responseBean: FindHeaderResponseBean) {
                        view?.showFindHeader(responseBean)
                    }
            }.setShowProgress(false))
        }
    }

    /**
     * Keywords arrive as a BaseBeanList of strings, and the list's data is passed to the view
     * unchanged.
     */
    override fun getHotSearchKeywords() {
        context?.let { context ->
            model?.getHotSearchKeywords()
                ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<BaseBeanList<String>>(context, view!!) {

                    override fun onNext(dataList: BaseBeanList<String>) {
                        view?.showHotSearchKeywords(dataList.data)
                    }
                }.setShowProgress(false))
        }
    }
}
