/*
 * Splits the avatar URL update into three roles: the presenter takes the new URL, the model
 * returns an Observable of the wrapped server response, and the view gets the unwrapped bean on
 * success.
 */
package com.valtetor.toys52.ui.tabMine.setting.contract

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.EditUserHeadPicResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

import io.reactivex.Observable

interface EditHeadPicContract {
    interface IView : BaseView {
        //用户头像URL更新成功
        fun onHeadPicUpdated(responseBean: EditUserHeadPicResponseBean)
    }

    interface IPresenter {
        fun updateUserImage(imageUrl: String)
    }

    interface IModel {
        fun updateUserImage(imageUrl: String): Observable<BaseBean<EditUserHeadPicResponseBean>>
    }
}
