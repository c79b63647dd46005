package com.valtetor.toys52.ui.photo.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.utils.CompressImageUtils
import com.valtetor.toys52.common.utils.RequestBodyUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.photo.contract.PreReleaseContract
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * compressUtils may be null, in which case uploadAlbumFile returns an error Observable.
 */
class PreReleaseModel : BaseModel(), PreReleaseContract.IModel {
    private val compressUtils: CompressImageUtils? = CompressImageUtils.get()

    override fun addAlbum(
        images: String,
        desc: String,
        topic: Int,
        collection: Int,
        brand: Int,
        communityId: Int
    ): Observable<BaseBeanNoData> {
        // Each argument becomes its own form-data part under the server's field name: communityId
        // goes under the key quanzi, desc under text, and images is sent as one string value
        // rather than as files.
        return apiService.addAlbum(
            DataCenter.getInstance().getToken(),
            RequestBodyUtils().putRequestBodyMap("topic", RequestBodyUtils.Companion.createFormDataRequestBody(topic))
                    .putRequestBodyMap("collection", RequestBodyUtils.Companion.createFormDataRequestBody(collection))
                    .putRequestBodyMap("brand", RequestBodyUtils.Companion.createFormDataRequestBody(brand))
                    .putRequestBodyMap(
                        "quanzi",
                        RequestBodyUtils.Companion.createFormDataRequestBody(communityId)
                    )
                    .putRequestBodyMap("images", RequestBodyUtils.Companion.createFormDataRequestBody(images))
                    .putRequestBodyMap("text", RequestBodyUtils.Companion.createFormDataRequestBody(desc))
                    .build()
        )
    }

    override fun uploadAlbumFile(filePath: String, sort: Int): Observable<BaseBean<UploadAlbumResponseBean>> {
        // Compression runs on the caller's thread when this method is invoked, not when the
        // returned Observable is subscribed.
        val compressedImage = compressUtils?.compressImage(filePath)
        // A null compressor, a null compression result or a null filePath all produce an error
        // Observable instead of a thrown exception. No request is built, and the failure reaches
        // the subscriber's error path.
        val compressedFile = File(
            compressedImage?.filePath
                ?: return Observable.error(IllegalStateException("Image compression produced no file"))
        )

        // create RequestBody instance from file
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), compressedFile)

        // The uploaded body is the compressed copy, not the file at filePath; sort is passed to
        // the API unchanged.
        return apiService.uploadAlbum(DataCenter.getInstance().getToken(), requestFile, sort)
    }
}
