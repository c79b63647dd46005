/*
 * Lets the user edit an album description and then either saves it through the presenter or
 * returns it to the calling screen. initData reads the title, the id and two possible descriptions
 * from the intent, then setupDescription fills the text field and wires the title bar. The
 * presenter is created afterwards, which works because the listeners read it only on click. The
 * isRemoteDesc flag decides what the finish button does. When an id is present, the album info is
 * fetched so the stored title can replace the intent title before an update.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.ui.album.contract.AlbumDescEditContract
import com.valtetor.toys52.ui.album.model.AlbumDescEditModel
import com.valtetor.toys52.ui.album.presenter.AlbumDescEditPresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_album_desc_edit.*

class AlbumDescEditActivity : BaseActivity(), AlbumDescEditContract.IView {

    private var albumTitle: String? = null
    private var albumId: Int = 0
    private var presenter: AlbumDescEditContract.IPresenter? = null
    // True only when ALBUM_DESC was in the intent. If neither description extra is present it
    // stays false, so finishing returns the text to the caller instead of updating.
    private var isRemoteDesc: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_album_desc_edit

    private fun setupDescription(desc: String?, descLocal: String?) {
        // ALBUM_DESC takes priority over DESC_LOCAL when both are present, and the cursor is
        // placed at the end of whichever text is shown.
        if (desc != null) {
            isRemoteDesc = true
            et_desc!!.setText(desc)
            et_desc!!.setSelection(desc.length)
        } else if (descLocal != null) {
            isRemoteDesc = false
            et_desc!!.setText(descLocal)
            et_desc!!.setSelection(descLocal.length)
        }

        common_title_bar.setTitleText(getString(R.string.description))
        common_title_bar.setRightIconVisible(false).setRightTextVisible(true).setRightText(getString(R.string.finish))
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@AlbumDescEditActivity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val desc = et_desc!!.text.toString()
                if (isRemoteDesc) {
                    // A missing title is sent as an empty string. Nothing here finishes the
                    // activity; the success path continues in onUpdateSuccess.
                    presenter?.updateAlbum(albumId, albumTitle ?: "", desc)
                } else {
                    val intent = Intent()
                    intent.putExtra(Constants.IntentName.ALBUM_DESC, desc)
                    // The calling screen receives result code EDIT_DESC with the text under the
                    // ALBUM_DESC extra.
                    this@AlbumDescEditActivity.setResult(Constants.ResultCode.EDIT_DESC, intent)
                    AppActivityManager.getAppManager().finishActivity(this@AlbumDescEditActivity)
                }
            }
        })

        et_desc!!.addTextChangedListener(object : DelayTextWatcherSimple(){
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current character count, so typing "hello" displays 5. It is refreshed
                // from the watcher's onDelayedTextChanged callback.
                tv_already_input!!.text = "${s.toString().length}"
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent
        albumTitle = extras.getStringExtra(Constants.IntentName.ALBUM_TITLE)
        // 0 is the default when no id is supplied, and it means no album info request is made
        // below.
        albumId = extras.getIntExtra(Constants.IntentName.ALBUM_ID, 0)

        val desc = extras.getStringExtra(Constants.IntentName.ALBUM_DESC)
        val descLocal = extras.getStringExtra(Constants.IntentName.DESC_LOCAL)
        setupDescription(desc, descLocal)

        presenter = AlbumDescEditPresenter(this, AlbumDescEditModel())
        if (albumId != 0) {
            presenter?.getAlbumInfo(albumId)
        }
    }

    override fun onAlbumInfoLoaded(dataList: List<AlbumResponseBean>?) {
        // An empty list keeps the intent title. A null list sets albumTitle to null, which
        // updateAlbum then sends as an empty string.
        if (dataList != null && dataList.size == 0) return
        albumTitle = dataList?.get(0)?.collection_title
    }

    override fun onUpdateSuccess() {
        // The text is read from the field again, so DIntent gets whatever the field holds when the
        // update succeeds.
        DIntent.setResultAlbumDescEditActivity(this, et_desc!!.text.toString())
    }

}
