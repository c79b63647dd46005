package com.valtetor.toys52.ui.common.model

import com.valtetor.toys52.bean.base.BaseBean
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.common.contract.UploadContract
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class UploadModel : BaseModel(), UploadContract.IModel {
    override fun uploadImage(compressedFilePath: String, upload_sort: Int): Observable<BaseBean<UploadAlbumResponseBean>> {
        // OkHttp reads the file when the body is written, not here, so a missing or unreadable
        // file only fails once the request runs.
        var requestFile = RequestBody.create(MediaType.parse("image/*"), File(compressedFilePath))
        return apiService.uploadAlbum(DataCenter.getInstance().getToken(), requestFile, upload_sort)
    }


}
