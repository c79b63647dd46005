/*
 * Sends a TblCrossForm as one URL-encoded JSON string to the album-article timeline endpoint,
 * together with the current token.
 */
package com.valtetor.toys52.ui.common.model

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import io.reactivex.Observable
import java.net.URLEncoder

class TblCrossTimelineModel : BaseModel(), TblCrossTimelineContract.IModel {
    override fun requestTblCrossTimeline(tblObj: TblCrossForm): Observable<BaseBeanList<TimeLineResponseBean>> {
        // Gson serializes the whole form, then URLEncoder percent-escapes it as UTF-8. Braces and
        // quotes become escapes and a space becomes +.
        var formJson= URLEncoder.encode(Gson().toJson(tblObj).toString(), "utf-8")
        return apiService.getAlbumArticleTimeLine(DataCenter.getInstance().getToken(),formJson)
    }
}
