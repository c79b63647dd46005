/*
 * Implements like and follow by building form-data parts with RequestBodyUtils and passing them to
 * apiService with the token from DataCenter. The observables are returned unchanged, so
 * subscribing and threading are left to the caller.
 */
package com.valtetor.toys52.ui.common.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.LikeResponseBean
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.common.contract.FollowLikeContract
import io.reactivex.Observable

class FollowLikeModel : BaseModel(), FollowLikeContract.IModel {

    override fun like(objType: String, objId: String): Observable<BaseBean<LikeResponseBean>> {
        // The token is read on each call, not cached in the model, so a token that changes between
        // calls is picked up. Here objType and objId go out as the obj_type and obj_id parts.
        return apiService.like(DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("obj_type", RequestBodyUtils.createFormDataRequestBody(objType))
                .putRequestBodyMap("obj_id", RequestBodyUtils.createFormDataRequestBody(objId))
                .build())

    }

    /**
     * follow：path 指定请求的接口路径，followType 决定提交的 type 字段
     */
    override fun follow(path: String, target_id: String, followType: FollowType): Observable<BaseBean<FollowResponseBean>> {
        // The endpoint path is passed straight through, so one method serves several follow
        // endpoints. The type part is the FollowType's type value converted with toString.
        return apiService.followSomebody(path, DataCenter.getInstance().getToken(), RequestBodyUtils()
                .putRequestBodyMap("target_id", RequestBodyUtils.createFormDataRequestBody(target_id))
                .putRequestBodyMap("type", RequestBodyUtils.createFormDataRequestBody(followType.type.toString()))
                .build())
    }
}
