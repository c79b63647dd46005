/*
 * Editor for an album name, opened from the album edit screen. A non-empty title in the intent is
 * treated as stored on the server: Finish then sends it, with the album id and description, to an
 * AlbumDescEditPresenter. Otherwise the typed text goes straight back to the caller through
 * DIntent. Both paths reject names of 11 or more characters with a toast. When an album id is
 * given, the presenter also loads the album so that its current description can be sent with the
 * update.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.callback.DelayTextWatcherSimple
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.album.contract.AlbumDescEditContract
import com.valtetor.toys52.ui.album.model.AlbumDescEditModel
import com.valtetor.toys52.ui.album.presenter.AlbumDescEditPresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_album_title_edit.*

class AlbumTitleEditActivity: BaseActivity(), View.OnClickListener, AlbumDescEditContract.IView {

    override fun getLayoutId(): Int {
        return R.layout.activity_album_title_edit
    }

    private var presenter: AlbumDescEditContract.IPresenter? = null
    // Set by setupTitleView; true means Finish saves through the presenter, false means Finish
    // returns the text to the caller.
    var titleIsRemote = false
    // Description sent along with the new title; the remote save is skipped while this is null.
    var desc: String? = null
    // 0 means no album id was passed, which also skips loading the album info.
    var albumId = 0

    // A non-empty remote title wins over the local one; if both are empty, the field stays blank
    // and titleIsRemote keeps its false default.
    private fun setupTitleView(title: String?, titleLocal: String?) {
        if(!TextUtils.isEmpty(title)) {
            et_title?.setText(title)
            titleIsRemote = true
            // Puts the cursor after the last character.
            et_title?.setSelection(if (title != null) title.length else 0)
        } else if(!TextUtils.isEmpty(titleLocal)) {
            et_title?.setText(titleLocal)
            titleIsRemote = false
            et_title?.setSelection(if (titleLocal != null) titleLocal.length else 0)
        }
        common_title_bar.setTitleText(getString(R.string.album_name))

        common_title_bar.setRightIconVisible(false).setRightTextVisible(true).setRightText(getString(R.string.finish))
        common_title_bar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }
        common_title_bar.setOnRightBtnClickListener {
            if (titleIsRemote) {
                val tempTitle = et_title?.text.toString()
                // A 10-character name passes; an 11-character one shows the album_title_length
                // toast.
                if (tempTitle.length < 11) {
                    // Without a description or a presenter the tap does nothing, and no toast is
                    // shown.
                    if (desc != null && presenter != null) {
                        presenter!!.updateAlbum(albumId, et_title?.text.toString(), desc!!)
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.album_title_length))
                }
            } else {
                val tempTitle = et_title?.text.toString()
                if (tempTitle.length < 11) {
                    DIntent.setResultAlbumTitleEditActivity(this, et_title?.text.toString())
                } else {
                    ToastUtil.showShortToast(getString(R.string.album_title_length))
                }
            }
        }
        ib_clear.setOnClickListener(this)
        // Shows the clear button only while the field has text, updated after the watcher's delay.
        et_title?.addTextChangedListener(object : DelayTextWatcherSimple() {
            override fun onDelayedTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!TextUtils.isEmpty(s)) {
                    ib_clear?.visibility = View.VISIBLE
                } else {
                    ib_clear?.visibility = View.GONE
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        desc = intent.getStringExtra(Constants.IntentName.ALBUM_DESC)
        albumId = intent.getIntExtra(Constants.IntentName.ALBUM_ID, 0)
        // Views are set up before the presenter exists; the Finish listener checks for null when
        // tapped.
        setupTitleView(intent.getStringExtra(Constants.IntentName.ALBUM_TITLE), intent.getStringExtra(Constants.IntentName.TITLE_LOCAL))
        presenter = AlbumDescEditPresenter(this, AlbumDescEditModel())
        // Fetches the album so that desc is refreshed from the server instead of relying only on
        // the intent extra.
        if (albumId != 0 && presenter != null) {
            presenter!!.getAlbumInfo(albumId)
        }
    }

    override fun onAlbumInfoLoaded(dataList: List<AlbumResponseBean>?) {
        // Takes the description from the first entry; an empty list leaves desc unchanged.
        if (dataList?.size != 0) {
            desc = dataList?.get(0)?.collection_description
        }
    }

    override fun onUpdateSuccess() {
        // After a successful remote save, the new title is also returned to the caller, the same
        // way as on the local path.
        DIntent.setResultAlbumTitleEditActivity(this, et_title?.text.toString())
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.ib_clear -> {
                /**
                 * 清空相册名称
                */
                et_title?.setText("")
                // Hidden here directly instead of waiting for the delayed watcher.
                ib_clear?.visibility = View.GONE
            }
        }
    }
}
