/*
 * Shows one album as a header above its timeline of image-text entries, with pull-to-refresh and
 * load-more switched off. The album has to be supplied through setAlbum before lazyInit runs,
 * because lazyInit gives it to the header and retry reads its collection_id for both requests.
 * lazyInit builds the header and both presenters and then calls retry. The timeline page comes
 * back through showTblCrossTimeline, and fresh album details come back through showAlbumDetail.
 */
package com.valtetor.toys52.ui.album.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.TblCrossForm
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.ui.album.contract.AlbumDetailContract
import com.valtetor.toys52.ui.album.model.AlbumDetailModel
import com.valtetor.toys52.ui.album.presenter.AlbumDetailPresenter
import com.valtetor.toys52.ui.base.view.fragment.BaseImgTxtFragment
import com.valtetor.toys52.ui.common.contract.TblCrossTimelineContract
import com.valtetor.toys52.ui.common.model.TblCrossTimelineModel
import com.valtetor.toys52.ui.common.presenter.TblCrossTimelinePresenter
import com.valtetor.toys52.ui.widgets.AlbumDetailHeadView
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import kotlinx.android.synthetic.main.common_recy_layout.*

class AlbumDetailFragment2 : BaseImgTxtFragment(),
        TblCrossTimelineContract.IView, AlbumDetailContract.IView {

    // Stays null until lazyInit creates it, and also stays null when the fragment has no context
    // at that point.
    private var headView: AlbumDetailHeadView? = null
    private var album: AlbumResponseBean? = null
    private var timelinePresenter: TblCrossTimelinePresenter? = null
    private var albumPresenter: AlbumDetailPresenter? = null

    // Returns null, so no refresh layout is handed to the base class; lazyInit disables the
    // layout's refresh and load-more directly instead.
    override fun getRefreshLayout(): EasyRefreshLayout? = null

    override fun getRecyclerView(): RecyclerView? = recycler_view

    override fun getLayoutId(): Int = R.layout.common_recy_layout

    override fun isLazyEnabled(): Boolean = false

    // A null response leaves the header as it is, still showing the album given through setAlbum.
    override fun showAlbumDetail(responseBean: AlbumResponseBean?) {
        responseBean?.let {
            headView?.setData(it)
        }
    }

    override fun retry() {
        // Each call reloads from offset 0 with isRefresh true, so the list is replaced rather than
        // extended.
        timelinePresenter?.loadTblCrossTimeline(true, TblCrossForm().apply {
            this.sort_by = 2
            this.collection_id = album?.collection_id
            this.offset = 0
        })

        // The local copy lets the null check smart-cast, so details are requested only when a
        // collection id exists.
        val collectionId = album?.collection_id
        if (collectionId != null) {
            albumPresenter?.getAlbumInfo(collectionId)
        }
    }

    // Returns this so it can be chained onto construction, and must be called before lazyInit.
    fun setAlbum(albumResponseBean: AlbumResponseBean): AlbumDetailFragment2 {
        this.album = albumResponseBean
        return this
    }

    override fun showTblCrossTimeline(isRefresh: Boolean, timeLineBeanList: List<TimeLineResponseBean>?) {
        showImgTxtListRefresh(isRefresh, timeLineBeanList)
    }

    override fun lazyInit() {
        super.lazyInit()
        easy_refresh_layout.setEnableRefresh(false)
        easy_refresh_layout.setEnableLoadMore(false)
        headView = context?.let { AlbumDetailHeadView(it) }
        headView?.setData(album)
        adapter?.addHeaderView(headView)

        // Both presenters must exist before retry below, since retry reaches them through safe
        // calls and would otherwise do nothing.
        timelinePresenter = TblCrossTimelinePresenter(this, TblCrossTimelineModel())
        albumPresenter = AlbumDetailPresenter(this, AlbumDetailModel())

        retry()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
