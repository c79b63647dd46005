/*
 * Runs the comment requests from the model and hands the results to the view. Each method follows
 * the same path. Only when context is non-null, it takes the model's Observable, composes it with
 * an RxHttpReponseCompat transformer built from that context cast to BaseActivity, and subscribes
 * a ProgressSubcriber whose onNext forwards to one IView callback. Nothing is returned to the
 * caller, and the subscription is not kept.
 */
package com.valtetor.toys52.ui.tabMine.comment.presenter

import android.content.Context
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.DetailCommentResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.tabMine.comment.contract.MineCommentContract

class MineCommentPresenter(view: MineCommentContract.IView, model: MineCommentContract.IModel) :
    BasePresenter<MineCommentContract.IView, MineCommentContract.IModel>(view, model)
    , MineCommentContract.IPresenter {

    override fun getSendedComments(offset: Int, limit: Int) {
        // A null context skips the request without any callback. A non-null context that is not a
        // BaseActivity throws ClassCastException at the cast, and a null view throws at view!!.
        context?.let {
            model?.getSendedComments(offset, limit)
                ?.compose(
                    RxHttpReponseCompat.compatResultWithList(
                        context as BaseActivity
                    )
                )
                ?.subscribe(object :
                    ProgressSubcriber<BaseBeanList<DetailCommentResponseBean>>(
                        it,
                        view!!
                    ) {
                    override fun onNext(beanList: BaseBeanList<DetailCommentResponseBean>) {
                        // The qualified this makes the call go to the presenter's view. The data
                        // passed on may be null, which the view callback accepts.
                        this@MineCommentPresenter.view?.showSendedComments(beanList.data)
                    }
                })
        }
    }

    override fun getReceivedComments(offset: Int, limit: Int) {
        context?.let {
            model?.getReceivedComments(offset, limit)
                ?.compose(
                    RxHttpReponseCompat.compatResultWithList(
                        context as BaseActivity
                    )
                )
                ?.subscribe(object :
                    ProgressSubcriber<BaseBeanList<DetailCommentResponseBean>>(
                        it,
                        view!!
                    ) {
                    override fun onNext(beanList: BaseBeanList<DetailCommentResponseBean>) {
                        this@MineCommentPresenter.view?.showReceivedComments(beanList.data)
                    }
                })
        }
    }

    override fun deleteComment(comment_id: Int) {
        context?.let {
            model?.deleteComment(comment_id)?.compose(
                RxHttpReponseCompat.compatResultWithNoData(
                    context as BaseActivity
                )
            )
                ?.subscribe(object : ProgressSubcriber<Any>(it, view!!) {
                    // The response value is ignored, and reaching onNext is treated as a
                    // successful deletion.
                    override fun onNext(beanList: Any) {
                        this@MineCommentPresenter.view?.showDeleteSuccess()
                    }
                })
        }
    }

}
