/*
 * Declares model, view and presenter roles for a recommendation list paged by a numeric offset and
 * a page size. Its view adds nothing beyond the shared image-text view.
 */
package com.valtetor.toys52.ui.tabDynamic.view.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.common.contract.ImgTxtContract
import io.reactivex.Observable

interface RecomdGoodContract {
    interface IModel {
        // 加载时间线数据
        fun loadRecommend(
            offset: Int,
            pageLimit: Int
        ): Observable<BaseBeanList<TimeLineResponseBean>>?
    }

    interface IView: ImgTxtContract.IView {

    }

    interface IPresenter {
        // 加载推荐
        fun loadRecommend(offset: Int, pageLimit: Int)
    }
}
