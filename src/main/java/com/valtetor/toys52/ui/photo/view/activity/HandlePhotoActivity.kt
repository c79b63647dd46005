/*
 * Shows the photos already chosen in AlbumDataCenter's shared selected list as a horizontal strip
 * of thumbnails, plus one large preview of the photo at currentPosition. Tapping a thumbnail moves
 * the preview. The filter button hands the previewed photo and its index to the filter screen. The
 * strip's last cell or the top-right button opens PhotoPreReleaseActivity with the ReleaseBean
 * this screen received. The filter screen changes the shared list, and an RxBus
 * FilterHandleChangeBean makes this screen redraw from it at the posted index.
 */
package com.valtetor.toys52.ui.photo.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.bean.local.FilterHandleChangeBean
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.photo.view.adapter.HandlePhotoAdapter

/**
 * 编辑图片: shows the selected photos (AlbumDataCenter.albumBeSelected), lets the user put a filter on
 * one (FilterPhoto2Activity) and goes on to PhotoPreReleaseActivity with the same ReleaseBean.
 */
class HandlePhotoActivity : BaseActivity(), View.OnClickListener, HandlePhotoAdapter.ItemClick {

    /**
     * Passed on unchanged to PhotoPreReleaseActivity; null when the starting intent carried no
     * RELEASE_WHAT extra.
     */
    private var releaseBean: ReleaseBean? = null
    private var adapter: HandlePhotoAdapter? = null
    /** index in the selected list of the photo shown large */
    private var currentPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_handle_photo
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The nullable cast gives null for a missing extra but throws ClassCastException if the
        // extra is some other Serializable type.
        releaseBean = intent.getSerializableExtra(Constants.IntentName.RELEASE_WHAT) as ReleaseBean?

        adapter = HandlePhotoAdapter()
        adapter!!.setItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_handle_photo)
        // Thumbnails scroll sideways; the adapter gets its data only in showPhotos.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        findViewById<View>(R.id.ib_left).setOnClickListener(this)
        findViewById<View>(R.id.btn_right_select).setOnClickListener(this)
        findViewById<View>(R.id.btn_filter).setOnClickListener(this)

        // FilterPhoto2Activity writes the filtered file into the selected list and posts its index.
        RxBus.getInstance()?.observeType(FilterHandleChangeBean::class.java)
                ?.compose(RxHttpReponseCompat.normalTransformerBindLife<FilterHandleChangeBean>(this))
                ?.subscribe { bean ->
                    currentPosition = bean.position
                    // The posted index is checked inside showPhotos, so an index past the end
                    // falls back to the first photo.
                    showPhotos()
                }

        // The subscription above already exists when this check closes the screen; with nothing
        // selected the screen only shows a toast and finishes without loading any image.
        if (AlbumDataCenter.get().albumBeSelected.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.album_unselect))
            AppActivityManager.getAppManager().finishActivity(this)
            return
        }
        showPhotos()
    }

    /**
     * Redraws both the strip and the large preview from the current selected list. An out-of-range
     * index is reset first: with 3 photos and currentPosition 5, the preview shows photo 0. On an
     * empty list the strip is cleared and the preview keeps whatever it last showed.
     */
    private fun showPhotos() {
        val selected = AlbumDataCenter.get().albumBeSelected
        if (currentPosition !in selected.indices) {
            currentPosition = 0
        }
        adapter?.setAlbumDatas(selected)
        if (selected.isNotEmpty()) {
            GlideProxy().with(this).normalLoad(selected[currentPosition].imgUrl)
                    ?.into(findViewById<ImageView>(R.id.iv_preview))
        }
    }

    /**
     * With 3 photos, positions 0 to 2 are photos and position 3 is the next cell, which leads on
     * the same way as the top-right button.
     */
    override fun onItemClick(v: View, position: Int, add: Boolean) {
        // The item after the last photo is the "next" button.
        if (add || position >= AlbumDataCenter.get().albumBeSelected.size) {
            goRelease()
        } else {
            currentPosition = position
            showPhotos()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_left -> AppActivityManager.getAppManager().finishActivity(this)
            R.id.btn_right_select -> goRelease()
            // Does nothing when no valid photo is previewed. Otherwise it stores the photo's url
            // and index in AlbumDataCenter before opening the filter screen.
            R.id.btn_filter -> {
                val selected = AlbumDataCenter.get().albumBeSelected
                if (currentPosition in selected.indices) {
                    // FilterPhoto2Activity edits the photo at this index of the selected list.
                    AlbumDataCenter.get().setAlbumWillBe(AlbumSelectData(selected[currentPosition].imgUrl, currentPosition))
                    DIntent.showFilterPhotoActivity(this)
                }
            }
        }
    }

    /**
     * The shared selection is read again here because it may have changed since initView; this
     * screen stays open underneath the next one.
     */
    private fun goRelease() {
        if (AlbumDataCenter.get().albumBeSelected.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.album_unselect))
            return
        }
        val intent = Intent(this, PhotoPreReleaseActivity::class.java)
        if (null != releaseBean) {
            intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
        }
        startActivity(intent)
    }
}
