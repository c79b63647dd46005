/*
 * Fetches the unread message count and a user's profile through the model and passes each response
 * to the view. Both requests run through RxHttpReponseCompat.compatResult and a ProgressSubcriber.
 * The message count request is skipped and logged when DataCenter holds no token. A loaded profile
 * is also written into DataCenter when it belongs to the current user.
 */
package com.valtetor.toys52.ui.common.presenter

import android.text.TextUtils
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UserInfoContract

class UserInfoPresenter(view: UserInfoContract.IView, model: UserInfoContract.IModel):
        BasePresenter<UserInfoContract.IView, UserInfoContract.IModel>(view, model),
        UserInfoContract.IPresenter {
    override fun loadMessageCount() {
        context?.let { ctx ->
            if (!TextUtils.isEmpty(DataCenter.getInstance().getToken())) {
                model?.apply {
                    requestMessageCount()?.apply {
                        compose(RxHttpReponseCompat.compatResult(ctx as BaseActivity))?.let {
                            // The subscriber is built with setShowProgress(false). loadUserInfo
                            // leaves this setting at the subscriber's default.
                            it.subscribe(object : ProgressSubcriber<MessageCountResponseBean>(ctx, view!!) {
                                override fun onNext(responseBean: MessageCountResponseBean) {
                                    view?.apply {
                                        showMessageCount(responseBean)
                                    }
                                }
                            }.setShowProgress(false))
                        }
                    }
                }
            } else {
                TLog.e(tag, "token 是空的, UserInfoPresenter 停止 getUnreadMsgCount()")
            }
        }
    }

    /**
     * uId goes to the model as given. Whether the profile belongs to the current user is decided
     * only from the response's user_id.
     */
    override fun loadUserInfo(uId: Int) {
        context?.let { ctx ->
            model?.apply {
                requestUserInfo(uId)?.apply {
                    compose(RxHttpReponseCompat.compatResult(ctx as BaseActivity))?.let {
                        it.subscribe(object : ProgressSubcriber<UserInfoResponseBean>(ctx, view!!) {
                            override fun onNext(responseBean: UserInfoResponseBean) {
                                DataCenter.getInstance().apply {
                                    // Example: a current id of 7 and a response id of 7 stores the
                                    // bean. A response id of 9, or a null current id, leaves
                                    // DataCenter unchanged, but the view is shown in every case.
                                    val currentUid = getCurrentUserId()
                                    val responseUid = responseBean?.user_id
                                    //判断返回是否为当前用户
                                    if (currentUid != null && currentUid == responseUid) {
                                        setUserInfo(responseBean)
                                    }
                                }

                                view?.apply {
                                    showUserInfo(responseBean)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
