/*
 * Screen for creating a new album or editing an existing one, chosen by whether an album arrives
 * in the launch intent under ALBUM_DETAIL. The title and description are not typed on this screen.
 * Tapping their rows opens separate editor activities, and onActivityResult copies what those
 * editors send back into the labels and into editedTitle/editedDesc. The title bar's right button
 * and the delete row pass create or delete requests to an AlbumEditPresenter built at the end of
 * initData. Each success callback shows a toast and closes the screen through AppActivityManager.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumDeleteReponseBean
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.album.contract.AlbumEditContract
import com.valtetor.toys52.ui.album.model.AlbumEditModel
import com.valtetor.toys52.ui.album.presenter.AlbumEditPresenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_album_edit.*

class AlbumEditActivity :BaseActivity(), AlbumEditContract.IView, View.OnClickListener{

    override fun getLayoutId(): Int {
        return R.layout.activity_album_edit
    }

    // Stays null until the last step of initData, so every call site checks it before use; it is
    // the only route to create, update or delete.
    var presenter: AlbumEditPresenter? = null

    // 编辑模式下使用，添加模式为false
    private var album: AlbumResponseBean? = null
    // True when no album was passed in; it decides whether the right title-bar button creates or
    // deletes.
    var addMode: Boolean = false
    // Last title returned by the title editor; when set, it is handed back to that editor in place
    // of the stored title.
    var editedTitle: String? = null
    var editedDesc: String? = null


    override fun initData(savedInstanceState: Bundle?) {
        // The same extra is read twice: here only as a presence test, then again for the cast in
        // the else branch.
        if(intent.getSerializableExtra(Constants.IntentName.ALBUM_DETAIL) == null) {
            common_title_bar.setTitleText(getString(R.string.add_album))
            common_title_bar.setRightText(getString(R.string.finish))
            addMode = true
            // A new album has no images to show and nothing to delete, so the cover and the delete
            // row are hidden.
            iv_head.visibility = View.GONE
            tv_delete_album?.visibility = View.GONE
        } else {
            album = intent.getSerializableExtra(Constants.IntentName.ALBUM_DETAIL) as AlbumResponseBean
            common_title_bar.setTitleText(getString(R.string.edit_album))
            common_title_bar.setRightText(getString(R.string.delete))
            addMode = false
            tv_album_name?.text = album?.collection_title
            tv_album_desc?.text = album?.collection_description
            // Only the first image is used as the cover; an empty list skips the load.
            if(album?.images?.size != 0) {
                GlideProxy().with(this).load(album?.images?.get(0))?.into(iv_head)
            }
        }
        tv_delete_album.setOnClickListener(this)
        rl_title.setOnClickListener(this)
        rl_desc.setOnClickListener(this)
        common_title_bar.setOnLeftBtnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }

        // In edit mode this button reads Delete and asks for confirmation; in add mode it reads
        // Finish and sends the label texts to createAlbum.
        common_title_bar.setOnRightBtnClickListener {
            if(!addMode) {

                val dialog = AlertView(
                    getString(R.string.reminder),
                    getString(R.string.delete_reminder),
                    getString(R.string.cancel),
                    arrayOf(getString(R.string.confirm)),
                    null,
                    this@AlbumEditActivity,
                    AlertView.Style.Alert,
                    object : OnItemClickListener {
                        override fun onItemClick(o: Any, position: Int) {
                            // Position 0 is the Confirm entry, the only item in the array passed
                            // above.
                            if (position == 0) {
                                if (presenter != null) {
                                    presenter!!.deleteAlbum(if (album !=null) album!!.collection_id else 0)
                                }
                            }
                        }
                    }
                )
                dialog.show()

            } else {
                if (album == null) {
                    if (presenter != null) {
                        // The labels are the source of truth, because onActivityResult writes each
                        // value returned by an editor into them.
                        presenter!!.createAlbum(tv_album_name?.text.toString(), tv_album_desc?.text.toString())
                    }
                } else {
                    if (presenter != null) {
                        presenter!!.updateAlbum(
                            if (album !=null) album!!.collection_id else 0,
                            tv_album_name?.text.toString(),
                            tv_album_desc?.text.toString()
                        )
                    }
                }
            }
        }
        // Created after the listeners are set up; they read it only when clicked, and by then it
        // is assigned.
        presenter = AlbumEditPresenter(this, AlbumEditModel())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches on resultCode, so the editor activities must finish with these constants as
        // their result codes; the stored text becomes the starting value for the next editor
        // launch.
        if(resultCode == Constants.RequestCode.EDIT_TITLE) {
            editedTitle = data?.getStringExtra(Constants.IntentName.ALBUM_TITLE)
            tv_album_name?.text = editedTitle
        } else if(resultCode == Constants.ResultCode.EDIT_DESC) {
            editedDesc = data?.getStringExtra(Constants.IntentName.ALBUM_DESC)
            tv_album_desc?.text = editedDesc
        }
    }

    override fun onUpdateSuccess() {
        ToastUtil.showShortToast(getString(R.string.album_modify_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun onCreateSuccess() {
        ToastUtil.showShortToast(getString(R.string.album_create_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    // The response body is not inspected; reaching this callback counts as success.
    override fun onDeleteResult(resultResponse: AlbumDeleteReponseBean) {
        ToastUtil.showShortToast(getString(R.string.album_delete_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tv_delete_album ->{ //1. 删除相册
                // Same confirmation as the title-bar delete in edit mode; this row is hidden in
                // add mode.
                val dialog = AlertView(
                        getString(R.string.reminder),
                        getString(R.string.delete_reminder),
                        getString(R.string.cancel),
                        arrayOf(getString(R.string.confirm)),
                        null,
                        this@AlbumEditActivity,
                        AlertView.Style.Alert,
                        object : OnItemClickListener {
                            override fun onItemClick(o: Any, position: Int) {
                                if (position == 0) {
                                    if (presenter != null) {
                                        presenter!!.deleteAlbum(if (album !=null) album!!.collection_id else 0)
                                    }
                                }
                            }
                        })
                dialog.show()
            }
            // Three launches are possible. An existing album passes its id, its title (a pending
            // edit wins) and its description, so the editor can save remotely. A new album with a
            // pending title passes it as the local title under TITLE_LOCAL. Otherwise the editor
            // opens empty.
            R.id.rl_title -> { //2. 修改相册名称
                if (album != null) {
                    DIntent.showAlbumTitleEditActivityForResult(this, album!!.collection_id, editedTitle
                            ?: album!!.collection_title, album!!.collection_description, null, Constants.RequestCode.EDIT_TITLE)
                } else if (editedTitle != null) {
                    DIntent.showAlbumTitleEditActivityForResult(this, null, null, null, editedTitle, Constants.RequestCode.TITLE_LOCAL)
                } else {
                    DIntent.showAlbumTitleEditActivityForResult(this, null, null, null, null, Constants.RequestCode.EDIT_TITLE)
                }
            }
            // Mirrors the title row, using DESC_LOCAL for a pending description on a new album.
            R.id.rl_desc -> { //3. 修改描述
                if (album != null) {
                    // As for the title, a pending edit takes priority over the stored description.
                    DIntent.showAlbumDescEditActivityForResult(this, album!!.collection_id, album!!.collection_title,
                            editedDesc ?: album!!.collection_description, null, Constants.RequestCode.EDIT_DESC)
                } else if (editedDesc != null) {
                    DIntent.showAlbumDescEditActivityForResult(this, null, null, null, editedDesc, Constants.RequestCode.DESC_LOCAL)
                } else {
                    DIntent.showAlbumDescEditActivityForResult(this, null, null, null, null, Constants.RequestCode.EDIT_DESC)
                }
            }
        }
    }
}
