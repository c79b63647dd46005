/*
 * Declares view callbacks that show a possibly null list of timeline beans, either plainly or with
 * a refresh flag.
 */
package com.valtetor.toys52.ui.common.contract

import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.base.view.BaseView

interface ImgTxtContract {
    interface IView : BaseView {
        fun showImgTxtList(dataList: List<TimeLineResponseBean>?)
        //是下拉刷新还是加载
        fun showImgTxtListRefresh(isRefresh: Boolean, dataList: List<TimeLineResponseBean>?)
    }
}
