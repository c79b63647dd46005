/*
 * Pairs each presenter request with the view callback that receives its list, and each
 * server-backed request with a model method returning its stream.
 */
package com.valtetor.toys52.ui.search.contract

import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.SearchHistoryBean
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.DarenSearchResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.ui.base.view.BaseView
import io.reactivex.Observable
import java.io.UnsupportedEncodingException

/**
 * Search: the activity (hot keywords, history) and one fragment per result kind share one
 * contract, so each view overrides only the results it shows.
 */
interface SearchContract {
    interface IView : BaseView {
        fun showSearchPicOrArticles(dataList: List<TimeLineResponseBean>?) {}
        fun showHotSearchKeywords(dataList: List<String>?) {}
        fun showSearchDarens(dataList: List<DarenSearchResponseBean>?) {}
        fun showSearchAlbums(dataList: List<AlbumResponseBean>?) {}
        fun showSearchThemes(dataList: List<TopicResponseBean>?) {}
        fun showSearchHistory(isRefresh: Boolean, dataList: List<SearchHistoryBean>?) {}
        /** the keyword the next refresh searches for */
        fun setSearchContent(content: String) {}
    }

    interface IPresenter {
        @Throws(UnsupportedEncodingException::class)
        fun getSearchPicOrArticles(path: String, uid: Int, category: Int, topic: Int, series: Int,
                                   collection: Int, search: String, offset: Int, limit: Int)
        fun getHotSearchKeywords()
        fun getSearchDarens(search: String, offset: Int, limit: Int)
        /**
         * Album search takes offset and limit first and the keyword last, unlike user and topic
         * search, which take the keyword first.
         */
        fun getSearchAlbums(offset: Int, limit: Int, uid: Int, search: String)
        fun getSearchThemes(search: String, offset: Int, limit: Int)
        /**
         * The model has no history methods, so loading and adding search history never go through
         * IModel.
         */
        fun loadSearchHistory(refresh: Boolean)
        fun addSearchHistory(keyword: String)
    }

    interface IModel {
        /**
         * Every model method may return null instead of a stream, so callers have to handle a null
         * Observable.
         */
        fun getSearchPicOrArticles(form: TblCrossForm): Observable<BaseBeanList<TimeLineResponseBean>>?
        fun getHotSearchKeywords(): Observable<BaseBeanList<String>>?
        fun getSearchDarens(search: String, offset: Int, limit: Int): Observable<BaseBeanList<DarenSearchResponseBean>>?
        fun getSearchAlbums(offset: Int, limit: Int, uid: Int, search: String): Observable<BaseBeanList<AlbumResponseBean>>?
        fun getSearchThemes(search: String, offset: Int, limit: Int): Observable<BaseBeanList<TopicResponseBean>>?
    }
}
