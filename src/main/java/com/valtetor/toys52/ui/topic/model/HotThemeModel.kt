/*
 * Supplies theme-list pages by passing offset, limit and sort unchanged to the inherited
 * apiService. It adds no mapping or error handling of its own.
 */
package com.valtetor.toys52.ui.topic.model

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.topic.contract.HotThemeContract
import io.reactivex.Observable

class HotThemeModel: BaseModel(),HotThemeContract.IModel {
    override fun requestThemeList(offset: Int, limit: Int, sort: Int): Observable<BaseBeanList<TopicResponseBean>> {
        return apiService.requestThemeList(offset,limit, sort)
    }

}
