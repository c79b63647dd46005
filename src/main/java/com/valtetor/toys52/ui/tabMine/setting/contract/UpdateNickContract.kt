/*
 * Splits the nickname change into three roles: the presenter takes the new nickname, the model
 * returns an Observable of the wrapped response, and the view gets the unwrapped bean once it
 * succeeds.
 */
package com.valtetor.toys52.ui.tabMine.setting.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UpdateUserNickResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface UpdateNickContract {
    interface IView : BaseView {
        //用户昵称更改成功
        fun onNickUpdated(responseBean: UpdateUserNickResponseBean)
    }

    interface IPresenter {
        fun updateUserNick(nick: String)
    }

    interface IModel {
        fun updateUserNick(nick: String): Observable<BaseBean<UpdateUserNickResponseBean>>
    }
}
