/*
 * Lists the current user's albums in pages so one can be picked as the destination for a collected
 * object, and returns the choice through DIntent.setResultAlbumListActivity along with the object
 * id and type read from the launching intent. The base list activity gets its adapter, refresh
 * layout and recycler view from the overridden factory methods. initViews wires the title bar, the
 * header row and the row clicks, then creates the presenter and starts a refresh. Loads go through
 * the presenter, which answers in showAlbumList.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.contract.AlbumListContract
import com.valtetor.toys52.ui.album.model.AlbumListModel
import com.valtetor.toys52.ui.album.presenter.AlbumListPresenter
import com.valtetor.toys52.ui.album.view.adapter.AlbumListActivityAdapter
import com.valtetor.toys52.ui.base.view.activity.BaseRecyActivity
import com.valtetor.toys52.ui.widgets.CommonTitleBar
import com.valtetor.toys52.ui.widgets.refresh.EasyRefreshLayout
import com.valtetor.toys52.ui.widgets.refresh.RefreshEventListener

/**
 * 收藏该物品到某个玩友时，选择某个收藏夹
 */
class SelectAlbumListActivity : BaseRecyActivity<AlbumResponseBean, BaseViewHolder>(),
    AlbumListContract.IView, RefreshEventListener {
    /**
     * Stays null until the end of initViews, and every load call skips its request while it is
     * null.
     */
    private var presenter: AlbumListPresenter? = null

    /**
     * Id and type of the object being collected; both default to 0 when the intent lacks the
     * extras and are passed back unchanged with whichever choice is made.
     */
    private var collectionObjId = 0
    private var collectionObjType = 0
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        collectionObjId = intent.getIntExtra(Constants.IntentName.COLLECTION_OBJ_ID, 0)
        collectionObjType = intent.getIntExtra(Constants.IntentName.COLLECTION_OBJ_TYPE, 0)

        findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(getString(R.string.select_album))
        findViewById<CommonTitleBar>(R.id.common_title_bar).setRightText(getString(R.string.create_new))
        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }

        findViewById<CommonTitleBar>(R.id.common_title_bar).setOnRightBtnClickListener {
            // The right button is labelled create new and opens the album editor with a null
            // album.
            DIntent.showAlbumEditActivity(this, null)
        }

        val headerView =
            LayoutInflater.from(this).inflate(R.layout.item_no_select, null, false)
        headerView.setOnClickListener {
            DIntent.setResultAlbumListActivity(
                this,
                false,
                null,
                collectionObjId,
                collectionObjType
            )
        }
        adapter?.addHeaderView(headerView)

        // The flag is true for every album row (the header row is the no-album choice), and the
        // album at that adapter position is returned with it.
        adapter?.setOnItemClickListener { _, _, position ->
            DIntent.setResultAlbumListActivity(
                this,
                true,
                adapter?.getItem(position),
                collectionObjId,
                collectionObjType
            )
        }
        //presenter赋值
        presenter = AlbumListPresenter(this, AlbumListModel())
        // Called only after the presenter is assigned, so the first load is not skipped.
        autoRefresh()
    }


    override fun createAdapter(): BaseQuickAdapter<AlbumResponseBean, BaseViewHolder> =
        AlbumListActivityAdapter()


    override fun getLayoutId(): Int = R.layout.common_recy_title_layout

    override fun getRefreshLayout(): EasyRefreshLayout? =
        findViewById(R.id.easy_refresh_layout)

    override fun getRecyclerView(): RecyclerView? =
        findViewById(R.id.recycler_view)


    /**
     * Requests the next page: the offset is the number of albums already held, so 20 loaded with a
     * page limit of 20 asks from item 20 on; a missing user id becomes 0.
     */
    override fun onNoMoreData() {
        presenter?.loadAlbums(
            adapter?.data?.size ?: 0,
            findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageLimit,
            DataCenter.getInstance().getCurrentUserId() ?: 0
        )
    }

    /**
     * Receives each page from the presenter, and the list, possibly null, goes straight to the
     * base class.
     */
    override fun showAlbumList(dataList: List<AlbumResponseBean>?) {
        setAdapterData(dataList)

    }

    /**
     * A refresh always restarts at offset 0, with the same page size and user id fallback as the
     * next-page request.
     */
    override fun onRefresh() {
        presenter?.loadAlbums(
            0,
            findViewById<EasyRefreshLayout>(R.id.easy_refresh_layout).mPageLimit,
            DataCenter.getInstance().getCurrentUserId() ?: 0
        )
    }

}
