/*
 * Lets the user pick photos from device albums in a three-column grid, switch albums through a
 * drop-down list, or take a new photo with the camera, and then passes the selection on to
 * HandlePhotoActivity or returns a result to the caller. Album lists and the current selection are
 * kept in the shared AlbumDataCenter. On each resume, albums are reloaded through
 * GetAlbumOContentsHelper2, and the grid shows either the album already on screen or the largest
 * one. The adapter reports selection changes back here to update the counter, and the next button
 * copies the adapter's selection into AlbumDataCenter before leaving. A captured photo is saved to
 * a timestamped path, added to the gallery and the selection, and then followed by an album
 * reload. onDestroy clears the shared selection, so it does not outlive this screen.
 */
package com.valtetor.toys52.ui.photo.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumData
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.common.ext.safeGet
import com.valtetor.toys52.common.ext.gone
import com.valtetor.toys52.common.ext.visible
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.CompressImageUtils
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.GetAlbumOContentsHelper2
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.decoration.DividerGridItemDecoration
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.ui.base.view.activity.BaseAlbumActivity
import com.valtetor.toys52.ui.photo.view.adapter.Album0PopAdapter
import com.valtetor.toys52.ui.photo.view.adapter.SelectPhotoAdapter

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

/**
 * The activity is its own click listener, popup-dismiss listener and adapter selection listener,
 * so all these callbacks arrive in the methods below.
 */
class SelectPhotoActivity : BaseAlbumActivity(), View.OnClickListener,
        PopupWindow.OnDismissListener, SelectPhotoAdapter.ItemClick {


    override fun getLayoutId(): Int
            = R.layout.activity_select_photo

    /**
     * Read from the launching intent. It makes the grid selectable. It also makes the next button
     * set a result and finish instead of starting HandlePhotoActivity, and it stops the back arrow
     * from opening PhotoPreReleaseActivity.
     */
    private var fromUserFeedback: Boolean = false
    /**
     * When true, leaving through the back arrow or the back key first starts
     * PhotoPreReleaseActivity.
     */
    private var preCome: Boolean = false
    /**
     * Passed along unchanged, when present, to whichever activity this screen starts next.
     */
    protected var releaseBean: ReleaseBean? = null
    var compressImageUtils: CompressImageUtils? = null

    /**
     * Local copy of the album list used by the drop-down. It is refreshed only in showAlbumPopup,
     * so popup positions match the list that was last handed to the popup adapter.
     */
    private var albumDatas: List<AlbumData>? = null

    private var photoAdapter: SelectPhotoAdapter? = null
    private var albumPopAdapter: Album0PopAdapter? = null
    private var albumPopupWindow: PopupWindow? = null
    private var disposable: Disposable? = null

    /**
     * Request code for the camera intent, checked in onActivityResult to recognise the capture
     * result.
     */
    protected var captureRequestCode = 0x1


    override fun initClickListener() {
        val back = findViewById<ImageButton>(R.id.ib_left)
        back?.setOnClickListener(this)
    }

    override fun initData() {
        compressImageUtils = CompressImageUtils.get()
        val intent = intent
        if (intent != null) {
            preCome = intent.getBooleanExtra(Constants.PRE_COME, false)
            // The nullable cast leaves releaseBean null when the extra is absent.
            releaseBean = intent.getSerializableExtra(Constants.IntentName.RELEASE_WHAT) as ReleaseBean?
        }

        val emptyLayout = findViewById<LinearLayout>(R.id.ll_empty)
        emptyLayout!!.visibility = View.GONE

        val emptyMessage = findViewById<TextView>(R.id.tv_empty_message)
        emptyMessage!!.text = resources.getString(R.string.user_empty)

        setActivity(this)

        photoAdapter = SelectPhotoAdapter()
        fromUserFeedback = intent.getBooleanExtra(Constants.FROM_USER_FEEDBACK, false)
        // Whether photos can be selected depends on the caller: it is enabled only when the screen
        // was opened from user feedback.
        photoAdapter!!.setSelectable(fromUserFeedback)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Three photos per row.
        recyclerView!!.layoutManager = GridLayoutManager(this, 3)

        recyclerView.addItemDecoration(DividerGridItemDecoration(this))
        recyclerView.adapter = photoAdapter

        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.setSupportsChangeAnimations(true)
        }
        photoAdapter!!.setItemClickListener(this)

        // The title area opens the album drop-down. The right button only shows a toast. The right
        // select button continues with the current selection.
        getTitleSpaceLayout()?.setOnClickListener(this)
        getRightButton()?.setOnClickListener(this)
        getRightSelectButton()?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_camera)!!.setOnClickListener(this)
    }

    /**
     * Called by the adapter with its full selection list. Each entry is logged and the counter and
     * buttons are refreshed from the list size.
     */
    override fun onSelectionChanged(selectDatasList: List<AlbumSelectData>) {
        for (unSelectData in selectDatasList) {
            TLog.d(getLogTag(), "data : " + unSelectData)
        }
        updateSelectCount(selectDatasList)
    }

    /**
     * imageName and capturePath are set by takePhoto and read back in onActivityResult once the
     * camera returns.
     */
    private var imageName: String? = null
    private var capturePath: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TLog.e(getLogTag(), "SelectPhoto data : ------------ $data")

        // Only a successful camera result is handled. A cancelled capture or any other request
        // code falls through without changes.
        if (requestCode == captureRequestCode && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(capturePath)) {
                try {
                    // Inserts the saved file into the system image store so the album reload below
                    // can find it. A missing file is only logged, and the reload still runs.
                    MediaStore.Images.Media.insertImage(contentResolver,
                            capturePath, imageName, null)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                showLoading()
                // The album reload is asynchronous; HandlePhotoActivity is started from its
                // callback, after the new photo has been added to the selection.
                GetAlbumOContentsHelper2.getAlbumOContentsInstance().init(this)
                        .getAlbumStart(object : GetAlbumOContentsHelper2.GetAlbumStatus {
                            override fun onGetAlbumSuccessed(albums: List<AlbumData>?) {
                                if (albums != null && albums.size != 0) {
                                    val emptyLayout = findViewById<LinearLayout>(R.id.ll_empty)
                                    emptyLayout!!.visibility = View.GONE
                                    AlbumDataCenter.get().albumDatasClear()
                                    AlbumDataCenter.get().albumDatas = albums

                                    // getMax sorts the shared list in place and returns the album
                                    // with the most images, which becomes the one displayed.
                                    val beSelectedData = getMax(AlbumDataCenter.get().albumDatas)
                                    // The captured photo is appended with the current selection
                                    // size plus one. For example, with two photos already selected
                                    // the new entry gets 3.
                                    val selectData = AlbumSelectData(capturePath,
                                            AlbumDataCenter.get().albumBeSelected.size + 1)
                                    AlbumDataCenter.get().addAlbumSelected(selectData)
                                    updateSelectCount(AlbumDataCenter.get().albumBeSelected)
                                    showAlbum(beSelectedData)
                                } else {
                                    val emptyLayout = findViewById<LinearLayout>(R.id.ll_empty)
                                    emptyLayout!!.visibility = View.VISIBLE
                                    val emptyMessage = findViewById<TextView>(R.id.tv_empty_message)
                                    emptyMessage!!.text = resources.getString(R.string.user_empty)
                                }
                                // Started whether or not any albums were found, after the
                                // selection and counter have been updated.
                                val goHandleIntent = Intent(this@SelectPhotoActivity, HandlePhotoActivity::class.java)
                                if (null != releaseBean) {
                                    goHandleIntent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
                                }
                                startActivity(goHandleIntent)
                            }
                        })
                // capturePath is non-empty here because of the check above. The rotation degree is
                // read only for logging, right after the reload has been requested.
                val mPictureDegree: Int? = compressImageUtils?.readPictureDegree(capturePath!!)
                TLog.v(getLogTag(), "readPictureDegree : $mPictureDegree")
            } else {
                ToastUtil.showShortToast("未知错误")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_right -> {
                ToastUtil.showShortToast(getString(R.string.album_unselect))
            }
            R.id.btn_right_select -> {
                // 直接下一步
                AlbumDataCenter.get().albumBeSelected = photoAdapter!!.getSelectedDatas()
                val intent = Intent(this@SelectPhotoActivity, HandlePhotoActivity::class.java)
                if (null != releaseBean) {
                    intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
                }
                if (!fromUserFeedback) {
                    startActivity(intent)
                } else {
                    // Sets REQUEST_START_SELECT_PHOTO as the result code with no data intent, then
                    // closes this screen through the app's activity manager.
                    setResult(Constants.RequestCode.REQUEST_START_SELECT_PHOTO)
                    AppActivityManager.getAppManager().finishActivity(this@SelectPhotoActivity)
                }
            }
            R.id.ll_title_space -> {
                TLog.e(getLogTag(), "ll_title_space click")
                showAlbumPopup()
            }
            R.id.ib_camera -> {
                // takePhoto runs only after the camera permission has been granted.
                PermissionPageUtils.requestCameraPermission(this@SelectPhotoActivity, object : PermissionPageUtils.OnPermissionSuccessListener {
                    /**
                     * 回调:权限通过时触发
                     */
                    override fun onGetPermissionSuccess() {

                        takePhoto()
                    }
                })
            }
            R.id.ib_left -> {
                // The back arrow opens PhotoPreReleaseActivity only when preCome is set and the
                // screen was not opened from feedback. This screen is closed in every case.
                if (preCome && !fromUserFeedback) {
                    val intent = Intent(this@SelectPhotoActivity, PhotoPreReleaseActivity::class.java)
                    if (null != releaseBean) {
                        intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
                    }
                    startActivity(intent)
                }
                AppActivityManager.getAppManager().finishActivity(this@SelectPhotoActivity)
            }
        }
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        // The current time in yyyyMMddHHmmss form gives a 14-digit name, and the photo is written
        // to Constants.APP_IMAGE/<name>.png.
        imageName = TimeUtils.dtFormat(Date(), "yyyyMMddHHmmss")
        capturePath = Constants.APP_IMAGE + "/" + imageName + ".png"
        val capturePhoto = File(capturePath)
        val intent = Intent()
        val pathUri: Uri
        //兼容版本处理，因为 intent 上标注的 action 已经声明不同的 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the camera app needs a content URI from FileProvider under the
            // TOYS_PROVIDER authority instead of a file URI. The read grant lets the camera app
            // open it.
            pathUri = FileProvider.getUriForFile(
                    this,
                    Constants.TOYS_PROVIDER, capturePhoto
            )
            //在intent上添加标志位，方便内部获取应用间文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Older versions accept a plain file URI for the output location.
            pathUri = Uri.fromFile(capturePhoto)
        }
        intent.action = android.provider.MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pathUri)
        startActivityForResult(intent, captureRequestCode)
    }

    /**
     * Shown when nothing is selected: the count and next button are hidden, and the right button,
     * which only shows a toast, is shown instead.
     */
    private fun showEmptyState() {
        getCountTextView()?.visibility = View.GONE
        getRightSelectButton()?.visibility = View.GONE
        getRightButton()?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Clears the shared selection so the next visit to this screen starts with nothing
        // selected.
        AlbumDataCenter.get().selectDataClear()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDestroy()
    }

    /**
     * The hardware back key behaves like the back arrow, but it checks only preCome. It returns
     * true so the default back handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (preCome) {
                val intent = Intent(this@SelectPhotoActivity, PhotoPreReleaseActivity::class.java)
                if (null != releaseBean) {
                    intent.putExtra(Constants.IntentName.RELEASE_WHAT, releaseBean)
                }
                startActivity(intent)
            }
            AppActivityManager.getAppManager().finishActivity(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the number of selected photos and switches the right side from the toast button to the
     * next button.
     */
    private fun showSelectedCount(count: Int) {
        getCountTextView()?.visibility = View.VISIBLE
        getCountTextView()?.text = "$count"
        getRightSelectButton()?.visibility = View.VISIBLE
        getRightButton()?.visibility = View.GONE
    }

    /**
     * 将[AlbumData]对应专辑显示在列表中.
     * @param beSelectedData 待显示专辑
     */
    private fun showAlbum(beSelectedData: AlbumData?) {
        // A null album or album name gives an empty title, a hidden toggle icon and an empty grid.
        // Otherwise the album's images and name go to the adapter.
        if (beSelectedData?.bucketName != null) {
            getTitleTextView()!!.text = beSelectedData.bucketName
            visible(findViewById<ImageView>(R.id.ib_toggle)!!)
            photoAdapter!!.setImageData(beSelectedData.imageList, beSelectedData.bucketName)
        } else {
            getTitleTextView()!!.text = ""
            gone(findViewById<ImageView>(R.id.ib_toggle)!!)
            photoAdapter!!.setImageData(ArrayList(), "")
        }
    }

    override fun onResume() {
        // Albums are reloaded on every resume, so photos added or removed elsewhere are reflected
        // in the list.
        if (photoAdapter != null) {
            GetAlbumOContentsHelper2.getAlbumOContentsInstance().init(this)
                    .getAlbumStart(object : GetAlbumOContentsHelper2.GetAlbumStatus {
                        override fun onGetAlbumSuccessed(albums: List<AlbumData>?) {
                            if (null != albums && albums.size != 0) {
                                val emptyLayout = findViewById<LinearLayout>(R.id.ll_empty)
                                emptyLayout!!.visibility = View.GONE
                                findViewById<RecyclerView>(R.id.recycler_view)!!.visibility = View.VISIBLE
                            } else {
                                val emptyLayout = findViewById<LinearLayout>(R.id.ll_empty)
                                emptyLayout!!.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recycler_view)!!.visibility = View.GONE
                                getTitleTextView()!!.text = ""
                            }
                            // Keeps the album already on screen if it still exists. When no albums
                            // come back, the title was just cleared, so the largest-album path is
                            // taken.
                            var currentDisplayAlbum: String? = getTitleTextView()!!.text.toString()
                            var found = false
                            for (data in albums.orEmpty()) {
                                if (TextUtils.equals(currentDisplayAlbum, data.bucketName)) {
                                    found = true
                                }
                            }
                            if (!found) {
                                //若当前不相同，将选中重置至容量最大专辑
                                currentDisplayAlbum = null
                            }
                            // For example, if the title shows an album that still exists,
                            // findAlbumByName returns it. If that album has disappeared, or the
                            // title is empty, getMax picks the largest album instead.
                            val beSelectedData = if (TextUtils.isEmpty(currentDisplayAlbum)) getMax(albums.orEmpty()) else findAlbumByName(albums, currentDisplayAlbum)
                            AlbumDataCenter.get().albumDatasClear()
                            AlbumDataCenter.get().albumDatas = albums
                            showAlbum(beSelectedData)
                        }
                    })
            // Runs right after the reload request rather than in its callback. It restores the
            // adapter's selection and the counter from the shared selection.
            photoAdapter!!.reloadSelectedDatas()
            updateSelectCount(AlbumDataCenter.get().albumBeSelected)
        }
        super.onResume()
    }

    override fun onDismiss() {

    }


    /**
     * 将所有相册按大小排序, 返回图片最多的专辑.
     * @param albumDatas 传入专辑列表
     */
    fun getMax(albumDatas: List<AlbumData>?): AlbumData? {
        // Orders albums by ascending image count, so the last element is the largest. For example,
        // sizes [5, 12, 3] sort to [3, 5, 12] and the album with 12 is returned. The list passed
        // in is reordered in place.
        val comparator = Comparator<AlbumData> { first, second ->
            first.imageList.size - second.imageList.size
        }
        Collections.sort(albumDatas, comparator)
        return albumDatas?.safeGet(albumDatas.size - 1)
    }

    /**
     * 根据给定专辑名在所有专辑列表中进行匹配.
     * @param albumDatas  所有专辑
     * @param albumName   专辑名
     * @return            找到则返回专辑, 否则为null
     */
    fun findAlbumByName(albumDatas: List<AlbumData>?, albumName: String?): AlbumData? {
        // Returns the first album whose bucket name equals albumName exactly, or null if there is
        // no match.
        for (data in albumDatas!!) {
            if (data.bucketName == albumName) {
                return data
            }
        }
        return null
    }

    private fun updateSelectCount(selectDatasList: List<AlbumSelectData>) {
        // An empty list shows the empty state. Any other size shows that count, for example 3
        // selected shows "3".
        if (selectDatasList.size == 0) {     // no images be selected
            showEmptyState()
        } else {
            showSelectedCount(selectDatasList.size)
        }
    }

    /**
     * 显示专辑popwindowmenu.
     */
    private fun showAlbumPopup() {
        // Gets the screen position of show_view. Its top y sets the popup height below, for
        // example 1920 − 300 = 1620 px on a 1920 px screen.
        val location = IntArray(2)
        val layout = findViewById<View>(R.id.show_view)
        layout!!.getLocationOnScreen(location)


        //创建弹出的视图
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.select_photo_list_pop, null)
        val album_recyclerview = view.findViewById<View>(R.id.album_recyclerview) as RecyclerView
        albumPopAdapter = Album0PopAdapter().apply {
            // Tapping an album closes the drop-down and shows the album at that position in
            // albumDatas.
            setOnItemClickListener { adapter, view, position ->
                albumPopupWindow!!.dismiss()
                showAlbum(albumDatas!![position])
            }
        }
        album_recyclerview.layoutManager = LinearLayoutManager(this)
        album_recyclerview.adapter = albumPopAdapter



        val display = resources.displayMetrics
        val width = display.widthPixels
        val height = display.heightPixels - location[1]

        TLog.e(getLogTag(), "width :" + width + ": height :" + height)

        // The popup is full screen width and reaches from the anchor view down to the bottom of
        // the screen. Because it is focusable, it takes key and touch events while it is open.
        albumPopupWindow = PopupWindow(view, width,
                height, true)
        //设置弹出框背景
        albumPopupWindow!!.setBackgroundDrawable(resources
                .getDrawable(R.drawable.pop_home_selector))
        albumPopupWindow!!.isFocusable = true
        albumPopupWindow!!.isOutsideTouchable = true
        albumPopupWindow!!.update()
        albumPopupWindow!!.setOnDismissListener(this@SelectPhotoActivity)
        albumPopupWindow!!.showAsDropDown(findViewById(R.id.show_view))
        // The album list is read again from AlbumDataCenter whenever it has been replaced there,
        // and item positions index into it.
        if (albumDatas !== AlbumDataCenter.get().albumDatas) {
            albumDatas = AlbumDataCenter.get().albumDatas
        }

        // The list is handed to the adapter after the popup has been shown, using the same
        // albumDatas that item clicks index into.
        albumPopAdapter!!.setNewData(albumDatas)
    }


}
