/*
 * Turns each search request into a call on the shared API service, adding the stored token where
 * the endpoint takes one.
 */
package com.valtetor.toys52.ui.search.model

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.DarenSearchResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.model.BaseModel
import com.valtetor.toys52.ui.search.contract.SearchContract
import io.reactivex.Observable
import java.net.URLEncoder

class SearchModel : BaseModel(), SearchContract.IModel {

    /**
     * 搜索图文: the form is sent as URL-encoded JSON, like the other cross timelines.
     */
    override fun getSearchPicOrArticles(form: TblCrossForm): Observable<BaseBeanList<TimeLineResponseBean>>? {
        // Gson serialises the form to JSON, then URLEncoder encodes it as UTF-8, so a space
        // becomes + and a double quote becomes %22.
        val formJson = URLEncoder.encode(Gson().toJson(form), "utf-8")
        return apiService.getAlbumArticleTimeLine(DataCenter.getInstance().getToken(), formJson)
    }

    /**
     * 热搜
     */
    override fun getHotSearchKeywords(): Observable<BaseBeanList<String>>? {
        // Hot keywords are fetched without a token.
        return apiService.getHotSearchKeywords()
    }

    /**
     * 搜索用户
     */
    override fun getSearchDarens(search: String, offset: Int, limit: Int): Observable<BaseBeanList<DarenSearchResponseBean>>? {
        // The token is read from DataCenter on every call, so a later sign-in is picked up by the
        // next search.
        return apiService.searchDarens(search, offset, limit, DataCenter.getInstance().getToken())
    }

    /**
     * 搜索专辑
     */
    override fun getSearchAlbums(offset: Int, limit: Int, uid: Int, search: String): Observable<BaseBeanList<AlbumResponseBean>>? {
        return apiService.getSearchAlbums(offset, limit, uid, search, DataCenter.getInstance().getToken())
    }

    /**
     * 搜索话题
     */
    override fun getSearchThemes(search: String, offset: Int, limit: Int): Observable<BaseBeanList<TopicResponseBean>>? {
        // Unlike user and album search, topic search sends no token.
        return apiService.searchThemes(search, offset, limit)
    }
}
