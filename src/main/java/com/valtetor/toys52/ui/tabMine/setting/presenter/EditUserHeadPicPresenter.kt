/*
 * Drives the avatar URL update: the model's Observable of BaseBean is unwrapped by
 * RxHttpReponseCompat for the host activity, then a ProgressSubcriber tied to the view passes the
 * bean to onHeadPicUpdated.
 */
package com.valtetor.toys52.ui.tabMine.setting.presenter

import com.valtetor.toys52.bean.responsebean.EditUserHeadPicResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.setting.contract.EditHeadPicContract

class EditUserHeadPicPresenter(view: EditHeadPicContract.IView, model: EditHeadPicContract.IModel) :
    BasePresenter<EditHeadPicContract.IView, EditHeadPicContract.IModel>(view, model),
    EditHeadPicContract.IPresenter {
    override fun updateUserImage(imageUrl: String) {
        // With no context nothing is sent; otherwise the context must be a BaseActivity for the
        // cast, and the view must be non-null for getView()!!.
        getContext()?.apply {
            getModel()?.updateUserImage(imageUrl)
                ?.compose(RxHttpReponseCompat.compatResult(this as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<EditUserHeadPicResponseBean>(this, getView()!!) {
                    override fun onNext(responseBean: EditUserHeadPicResponseBean) {
                        this@EditUserHeadPicPresenter.getView()?.onHeadPicUpdated(responseBean)
                    }
                })
        }
    }
}
