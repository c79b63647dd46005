/*
 * Connects the search screen to its model and local cache by turning view requests into calls and
 * passing results back to the matching view methods. The four network searches and the hot-keyword
 * query each compose the list transformer bound to the current activity and subscribe with a
 * progress subscriber whose onNext hands the list data to the view. Search history is handled
 * locally: it is read from the database cache as JSON, parsed with Gson, and written back whole
 * when a keyword is added. Every public method returns silently when context is null, and the
 * network methods also require currentView to be non-null because of the !! operator.
 */
package com.valtetor.toys52.ui.search.presenter

import com.google.gson.Gson
import com.valtetor.toys52.bean.base.BaseBeanList
import com.valtetor.toys52.bean.local.SearchHistoryBean
import com.valtetor.toys52.bean.local.SearchHistoryWrapBean
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.DarenSearchResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TopicResponseBean
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.rx.subscriber.ProgressSubcriber
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.data.db.DBHelper
import com.valtetor.toys52.ui.base.presenter.BasePresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.search.contract.SearchContract
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.UnsupportedEncodingException

class SearchPresenter(view: SearchContract.IView, model: SearchContract.IModel) :
    BasePresenter<SearchContract.IView, SearchContract.IModel>(view, model),
    SearchContract.IPresenter {

    @Throws(UnsupportedEncodingException::class)
    override fun getSearchPicOrArticles(
        path: String,
        uid: Int, category: Int, topic: Int,
        series: Int, collection: Int, search: String,
        offset: Int, limit: Int
    ) {
        // Nothing is requested without a context, and this context is cast to BaseActivity below,
        // so it must be an activity.
        val context = context ?: return

        // The form carries only the user id, keyword, offset and a fixed sort_by of 2, so the
        // other parameters do not reach the request.
        val code = TblCrossForm().apply {
            user_id = uid
            keyword = search
            sort_by = 2
            // Inside apply the bare name offset would resolve to the parameter, so this. is needed
            // to assign the form's property.
            this.offset = offset
        }

        // With no model attached, no request is made and the view receives no callback.
        mModel?.let {
            it.getSearchPicOrArticles(code)
                ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
                ?.subscribe(object :
                    ProgressSubcriber<BaseBeanList<TimeLineResponseBean>>(context, currentView!!) {
                    // The view is looked up again at delivery time, so a view detached during the
                    // request just drops the result.
                    override fun onNext(beanList: BaseBeanList<TimeLineResponseBean>) {
                        currentView?.showSearchPicOrArticles(beanList.data)
                    }
                })
        }
    }

    /**
     * Follows the same guard, transform and subscribe sequence as the other searches, only with
     * String items.
     */
    override fun getHotSearchKeywords() {
        val context = context ?: return

        mModel?.getHotSearchKeywords()
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object : ProgressSubcriber<BaseBeanList<String>>(context, currentView!!) {
                override fun onNext(beanList: BaseBeanList<String>) {
                    currentView?.showHotSearchKeywords(beanList.data)
                }
            })

    }

    /**
     * Search text, offset and limit are forwarded unchanged to the model, with paging left to the
     * caller.
     */
    override fun getSearchDarens(search: String, offset: Int, limit: Int) {
        val context = context ?: return

        mModel?.getSearchDarens(search, offset, limit)
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object :
                ProgressSubcriber<BaseBeanList<DarenSearchResponseBean>>(context, currentView!!) {
                override fun onNext(beanList: BaseBeanList<DarenSearchResponseBean>) {
                    currentView?.showSearchDarens(beanList.data)
                }
            })
    }

    override fun getSearchAlbums(offset: Int, limit: Int, uid: Int, search: String) {
        val context = context ?: return

        mModel?.getSearchAlbums(offset, limit, uid, search)
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object :
                ProgressSubcriber<BaseBeanList<AlbumResponseBean>>(context, currentView!!) {
                override fun onNext(beanList: BaseBeanList<AlbumResponseBean>) {
                    currentView?.showSearchAlbums(beanList.data)
                }
            })
    }

    override fun getSearchThemes(search: String, offset: Int, limit: Int) {
        val context = context ?: return

        mModel?.getSearchThemes(search, offset, limit)
            ?.compose(RxHttpReponseCompat.compatResultWithList(context as BaseActivity))
            ?.subscribe(object :
                ProgressSubcriber<BaseBeanList<TopicResponseBean>>(context, currentView!!) {
                override fun onNext(beanList: BaseBeanList<TopicResponseBean>) {
                    currentView?.showSearchThemes(beanList.data)
                }
            })
    }

    /**
     * refresh is not used for loading and is only passed through so the view can choose between
     * replacing and appending.
     */
    override fun loadSearchHistory(refresh: Boolean) {
        val context = context ?: return

        getSearchHistoryObservable()
            .compose(RxHttpReponseCompat.normalTransformerBindLife<SearchHistoryWrapBean>(context as BaseActivity))
            .subscribe(object : Observer<SearchHistoryWrapBean> {
                // Failures are swallowed here, so on a read error the view is never told and keeps
                // its current history.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onNext(bean: SearchHistoryWrapBean) {
                    currentView?.showSearchHistory(refresh, bean.searchList)
                }
            })
    }


    override fun addSearchHistory(keyword: String) {
        // The context acts only as a guard, and the lifecycle transformer below is bound to
        // currentView, which must therefore be a BaseActivity.
        context ?: return
        getSearchHistoryObservable().flatMap { searchHistoryWrapBean ->
                if (searchHistoryWrapBean.searchList != null) {
                    // need starts true and is cleared by any equal entry, so the keyword is added
                    // at most once per call.
                    var need = true

                    searchHistoryWrapBean.searchList!!.forEach {
                        if (it.equals(keyword)) {
                            need = false
                            // return@forEach leaves only the current lambda call, so the loop
                            // keeps scanning the rest of the list.
                            return@forEach
                        }
                    }
                    if (need) {
                        // New keywords are appended, so the stored list runs from oldest to
                        // newest.
                        searchHistoryWrapBean.searchList?.add(SearchHistoryBean(keyword))
                    }
                } else {
                    // When nothing has been stored yet, a new list with the keyword is created and saved.
                    searchHistoryWrapBean.searchList = arrayListOf(SearchHistoryBean(keyword))
                }
                // The whole wrapper, not just the new entry, is written back under the same tag
                // that getSearchHistoryObservable reads.
                DBHelper.getInstance()
                    .saveObject(
                        Constants.CACHE_TAG.SEARCH_HISTORY_KEYWORD,
                        searchHistoryWrapBean
                    )
                // A single true signals that the save step finished, and it only leads to a log
                // line.
                Observable.just(true)
            }.compose(RxHttpReponseCompat.normalTransformerBindLife<Boolean>(currentView as BaseActivity))
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                // Errors are only logged, so a failed save is invisible to the user.
                override fun onError(e: Throwable) {
                    TLog.e(searchTag, "add search History Error")
                }

                override fun onComplete() {
                }

                override fun onNext(success: Boolean) {
                    TLog.e(searchTag, "add search History Success")
                }

            })
    }

    // Emits the cached search history, or an empty one when nothing is stored yet
    private fun getSearchHistoryObservable(): Observable<SearchHistoryWrapBean> {
        // The database is queried again on each subscription, so every load or add sees the latest
        // saved state.
        return Observable.create { emitter ->
            val result = DBHelper.getInstance()
                .queryByTag(Constants.CACHE_TAG.SEARCH_HISTORY_KEYWORD)

            val resultBean: SearchHistoryWrapBean
            // Only the first cached row is parsed, and an empty query result yields a fresh
            // SearchHistoryWrapBean, which addSearchHistory handles through its null-list branch.
            if (result.size != 0) {
                resultBean = Gson().fromJson(result[0].json, SearchHistoryWrapBean::class.java)
            } else {
                resultBean = SearchHistoryWrapBean()
            }

            // Exactly one value is emitted before completion, so subscribers get a single onNext
            // per subscription.
            emitter.onNext(resultBean)
            emitter.onComplete()
        }
    }
}
