/*
 * Builds the brand detail network requests on the apiService inherited from BaseModel. It returns
 * the Observables unsubscribed, so nothing is sent until the presenter subscribes. Both requests
 * carry the token that DataCenter holds at call time.
 */
package com.valtetor.toys52.ui.brand.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.brand.contract.BrandDetailContract

import io.reactivex.Observable

class BrandDetailModel : BaseModel(), BrandDetailContract.IModel {

    override fun getBrandInfo(brandId: Int): Observable<BaseBean<BrandInfoResponseBean>> {
        // The token is read on every call rather than cached, so a token change applies to the
        // next request.
        return apiService.requestBrandInfo(
            token = DataCenter.getInstance().getToken(),
            brand_id = brandId
        )
    }

    override fun getBrandContentList(
        id: Int,
        type_id: Int,
        sort_by: Int,
        offset: Int,
        obj_type: Int,
        brand_id: Int
    ): Observable<BaseBeanList<TimeLineResponseBean>> {
        // The limit is always Constants.REQUEST_LIMIT, so callers page only through offset; for
        // example, a second page asks with offset equal to the count already loaded.
        return apiService.requestBrandContentList(
            token = DataCenter.getInstance().getToken(),
            id = id,
            type_id = type_id,
            sort_by = sort_by,
            offset = offset,
            limit = Constants.REQUEST_LIMIT,
            obj_type = obj_type,
            brand_id = brand_id
        )
    }
}
