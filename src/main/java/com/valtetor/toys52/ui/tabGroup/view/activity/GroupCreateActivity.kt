/*
 * Screen for creating a community, or editing one when the intent carries a nonzero group id.
 * Tapping a row opens a dialog or an edit screen. A picture pick goes through a permission check,
 * the photo-source dialog, the crop screen, compression and upload, and the uploaded URL is stored
 * as the logo or the banner. The isAvatar field, set when a picture row is tapped, decides which
 * of the two each step fills. cameraUri carries the photo location from one activity result to the
 * next. The title bar's right button checks the inputs and then hands everything to
 * GroupCreatePresenter.createGroup; on success the screen shows a toast and closes.
 */
package com.valtetor.toys52.ui.tabGroup.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.CameraCropBean
import com.valtetor.toys52.bean.responsebean.CommunityDetailResponseBean
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.BitmapUtils
import com.valtetor.toys52.common.utils.CompressImageUtils
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UploadContract
import com.valtetor.toys52.ui.common.model.UploadModel
import com.valtetor.toys52.ui.common.presenter.UploadPresenter
import com.valtetor.toys52.ui.tabGroup.contract.GroupCreateContract
import com.valtetor.toys52.ui.tabGroup.model.GroupCreateModel
import com.valtetor.toys52.ui.tabGroup.presenter.GroupCreatePresenter
import com.valtetor.toys52.ui.widgets.dialogfragment.GroupCreateJoinDlgFragment
import com.valtetor.toys52.ui.widgets.dialogfragment.GroupCreateTakePhotoDlgFragment
import kotlinx.android.synthetic.main.activity_create_community.*

/**
 * 创建社区
 */
class GroupCreateActivity : BaseActivity(), View.OnClickListener, GroupCreateContract.IView,
    UploadContract.IView {

    private var rootView: View? = null
    // Sent unchanged to createGroup; only the join dialog or loaded community details change it,
    // so it stays 0 or 1.
    private var joinFlag: Int = 0   //是否开放加入 0开放 1不开放
    // Holds the uploaded or loaded banner URL; it must be non-null before submitting.
    private var banner: String? = null //封面
    // Holds the uploaded or loaded logo URL; it must be non-null before submitting.
    private var logo: String? = null  //头像
    // 0 means create mode; a nonzero id from the intent means edit mode, and loaded details
    // overwrite it, falling back to 0.
    private var groupId = 0
    // Kept in a field because the camera result intent does not carry the photo location; before the
    // crop starts it is set to the crop's output file, which the crop result reads.
    private var cameraUri: Uri? = null

    private var groupCreatePresenter: GroupCreatePresenter? = null
    private var uploadPresenter: UploadPresenter? = null
    // Set by whichever picture row was tapped; read when choosing a square or rectangular crop,
    // the preview view and which URL field an upload result fills.
    private var isAvatar = true //是否上传头像  否则上传封面

    // Each choice updates the label and joinFlag together, so the text shown always matches the
    // value that will be submitted.
    private fun showJoinDialog() {
        GroupCreateJoinDlgFragment()
            .withOnJoinDlgViewClickListener(object :
                GroupCreateJoinDlgFragment.OnJoinDlgViewClickListener {
                override fun onOpenJoin() {
                    tv_join.text = getString(R.string.open_join)
                    joinFlag = 0
                }

                override fun onNotOpenJoin() {
                    tv_join.text = getString(R.string.not_open_join)
                    joinFlag = 1
                }
            })
            .showInActivity(this)
    }

    // The gallery option gets its image back through data.data in onActivityResult, but the camera
    // result carries no URI, so the location returned by takePhoto is kept in cameraUri.
    private fun showTakePhotoDialog() {
        GroupCreateTakePhotoDlgFragment()
            .withOnTakePhotoDlgViewClickListener(object :
                GroupCreateTakePhotoDlgFragment.OnTakePhotoDlgViewClickListener {
                override fun onSelectPhoto() {
                    DIntent.showMediaStoreSelectImgActivity(this@GroupCreateActivity)
                }

                override fun onTakePhoto() {
                    cameraUri = SystemUtils.takePhoto(
                        this@GroupCreateActivity,
                        Constants.getCurMillsImgPath(Constants.APP_IMAGE)
                    )
                }
            })
            .showInActivity(this)
    }

    // Called by the presenter after createGroup succeeds; it closes the screen through the app's
    // activity manager.
    override fun onCreateSuccess() {
        ToastUtil.showShortToast(getString(R.string.create_group_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_community
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra gives 0, which selects create mode below.
        groupId = intent.getIntExtra(Constants.IntentName.GROUP_ID, 0)
        // Both presenters must exist before the edit-mode branch calls loadCommunityDetail.
        groupCreatePresenter = GroupCreatePresenter(this, GroupCreateModel())
        uploadPresenter = UploadPresenter(this, UploadModel())
        iv_change_cover.setOnClickListener(this)
        rl_avatar.setOnClickListener(this)
        rl_title.setOnClickListener(this)
        rl_desc.setOnClickListener(this)
        rl_join.setOnClickListener(this)

        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppActivityManager.getAppManager()
                    .finishActivity(this@GroupCreateActivity)
            }
        })

        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The title is trimmed only for this check, so whitespace-only text is rejected,
                // but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(tv_title.text.toString().trim())) {
                    ToastUtil.showShortToast(getString(R.string.title_must))
                } else {
                    if (joinFlag == -1) {
                        ToastUtil.showShortToast(getString(R.string.open_flag_must))
                    } else {
                        // Both images are required in edit mode too; there they already come from
                        // showCommunityDetail unless the load has not finished yet.
                        if (logo == null || banner == null) {
                            ToastUtil.showShortToast(getString(R.string.background_must))
                        } else {
                            groupCreatePresenter?.createGroup(
                                groupId,
                                banner!!,
                                logo!!,
                                tv_title.text.toString(),
                                tv_desc.text.toString(),
                                joinFlag
                            )
                        }
                    }
                }
            }
        })

        // In edit mode the existing banner makes the reminder unnecessary, and the details load
        // asynchronously into showCommunityDetail.
        if (groupId != 0) {
            common_title_bar.setTitleText(getString(R.string.edit_community))
            common_title_bar.setRightText(getString(R.string.confirm))
            banner_reminder.visibility = View.GONE
            groupCreatePresenter?.loadCommunityDetail(groupId)
        } else {
            common_title_bar.setTitleText(getString(R.string.create_community))
            common_title_bar.setRightText(getString(R.string.create))
            // Create mode shows the open label to match joinFlag's starting value of 0.
            tv_join.text = getString(R.string.open_join)
        }
    }

    // Fills the form and the submit fields from the server copy, so that submitting without
    // changes sends the same values back.
    override fun showCommunityDetail(bean: CommunityDetailResponseBean) {
        GlideProxy().with(this).load(bean?.item?.logo)?.into(civ_pic)
        GlideProxy().with(this).load(bean?.item?.banner)?.into(iv_change_cover)
        tv_title.text = bean?.item?.name
        tv_desc.text = bean?.item?.describe
        logo = bean?.item?.logo
        banner = bean?.item?.banner
        groupId = bean?.item?.id ?: 0

        // Any flag other than 0, including a missing item, is treated as not open (1).
        if (bean?.item?.flag == 0) {
            tv_join.text = getString(R.string.open_join)
            joinFlag = 0
        } else {
            tv_join.text = getString(R.string.not_open_join)
            joinFlag = 1
        }
    }

    // The URL goes to logo or banner according to isAvatar's value when the result arrives, not
    // when the upload started.
    override fun showUploadResult(responseBean: UploadAlbumResponseBean) {
        if (isAvatar) {
            logo = responseBean.url
            GlideProxy().with(this).load(logo)?.into(civ_pic)
        } else {
            banner = responseBean.url
            GlideProxy().with(this).load(banner)?.into(iv_change_cover)
            banner_reminder.visibility = View.GONE
        }
    }

    // Needs camera and storage permission first. An empty path or a failed compression shows a
    // toast and nothing is uploaded; otherwise the compressed file is what gets uploaded.
    fun compressAndUploadImage(imgPath: String?) {
        PermissionPageUtils.requestCameraAndStoragePermission(this,
            object : PermissionPageUtils.OnPermissionSuccessListener {
                override fun onGetPermissionSuccess() {
                    if (TextUtils.isEmpty(imgPath)) {
                        ToastUtil.showShortToast(getString(R.string.get_file_path_failed))
                    } else {
                        val compressFilePath =
                            CompressImageUtils.get().compressImage(imgPath!!).filePath
                        if (TextUtils.isEmpty(compressFilePath)) {
                            ToastUtil.showShortToast(getString(R.string.compressed_img_failed))
                        } else {
                            uploadPresenter?.uploadImage(compressFilePath!!, 0)
                        }
                    }
                }
            })
    }

    // Also accepts COMMUNITY_DESC_RESULT_CODE as a success code. Any exception, such as data!! on
    // a missing gallery result, is only printed, so that step is silently dropped.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK || resultCode == Constants.ResultCode.COMMUNITY_DESC_RESULT_CODE) {
            try {
                when {
                    // Both picture sources end in a crop, so this step only chooses the input URI
                    // and the crop shape.
                    requestCode == Constants.RequestCode.REQUEST_SELECT_PIC || requestCode == Constants.RequestCode.REQUEST_CAMERA -> {
                        var uri =
                            if (requestCode == Constants.RequestCode.REQUEST_SELECT_PIC) data!!.data
                            else if (requestCode == Constants.RequestCode.REQUEST_CAMERA) cameraUri
                            else null
                        //头像裁剪为方形，封面裁剪为矩形
                        if (isAvatar) {
                            // The avatar crop writes into a fresh file and uses a square frame.
                            val outputUri =
                                Uri.parse("file://" + Constants.createAvatarPath("toys"))
                            val cameraCropBean: CameraCropBean =
                                CameraCropBean.genCommonSquareCameraCropBean(
                                    false,
                                    uri,
                                    outputUri
                                )
                            // cameraUri now points at the crop output, which the
                            // REQUEST_CAMERA_CROP branch reads.
                            cameraUri = outputUri
                            DIntent.showCameraCropActivity(
                                this,
                                cameraCropBean,
                                Constants.RequestCode.REQUEST_CAMERA_CROP
                            )
                        } else {
                            // The cover crop uses its own output file and a rectangular frame.
                            val outputUri = Uri.parse(
                                "file://" + Constants.createAvatarPath(
                                    "community_background"
                                )
                            )
                            val cameraCropBean: CameraCropBean =
                                CameraCropBean.genCommonRectCameraCropBean(false, uri, outputUri)
                            cameraUri = outputUri
                            DIntent.showCameraCropActivity(
                                this,
                                cameraCropBean,
                                Constants.RequestCode.REQUEST_CAMERA_CROP
                            )
                        }
                    }
                    requestCode == Constants.RequestCode.REQUEST_CAMERA_CROP -> {
                        //在裁剪界面返回的
                        if (null != cameraUri) {
                            // The preview goes into the avatar or the cover view according to
                            // isAvatar; showUploadResult later sets the same view from
                            // isAvatar.
                            GlideProxy().with(this)
                                .load(
                                    CompressImageUtils.get()
                                        .compressImageTotalPercent(contentResolver.openInputStream(cameraUri!!))
                                )
                                ?.into(if (isAvatar) civ_pic else iv_change_cover)
                            // The preview shown above is a separate compressed stream; the upload
                            // goes through the file path resolved from the crop output URI, and an
                            // unresolved path ends with a toast in compressAndUploadImage.
                            compressAndUploadImage(
                                BitmapUtils.getMediaStoreImgAbsPath(
                                    this,
                                    cameraUri
                                )
                            )
                        }
                    }
                    // A missing extra clears the title to an empty string rather than keeping the
                    // old text.
                    requestCode == Constants.RequestCode.REQUEST_COMMUNITY_TITLE -> {
                        val mTv = findViewById<TextView>(R.id.tv_title)
                        mTv.text = data?.getStringExtra(Constants.IntentName.COMMUNITY_TITLE) ?: ""
                    }
                    // This branch compares the request code against the description result code,
                    // and a missing extra clears the description.
                    requestCode == Constants.ResultCode.COMMUNITY_DESC_RESULT_CODE -> {
                        val mTv = findViewById<TextView>(R.id.tv_desc)
                        mTv?.text = data?.getStringExtra(Constants.IntentName.COMMUNITY_DESC) ?: ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    override fun onClick(v: View) {
        when (v?.id) {
            // The isAvatar flag is set only after camera permission is granted, so a denied
            // request leaves the previous target unchanged.
            R.id.rl_avatar -> {
                PermissionPageUtils.requestCameraPermission(this,
                    object : PermissionPageUtils.OnPermissionSuccessListener {
                        override fun onGetPermissionSuccess() {
                            isAvatar = true
                            showTakePhotoDialog()
                        }
                    })
            }
            R.id.iv_change_cover -> {
                PermissionPageUtils.requestCameraPermission(this,
                    object : PermissionPageUtils.OnPermissionSuccessListener {
                        override fun onGetPermissionSuccess() {
                            isAvatar = false
                            showTakePhotoDialog()
                        }
                    })
            }
            // Passes the current title so the edit screen can start from it; the reply arrives in
            // onActivityResult.
            R.id.rl_title -> DIntent.showGroupTitleEditActivityForResult(
                this,
                tv_title.text.toString()
            )
            // The current description is passed the same way, and the edited text comes back
            // through onActivityResult.
            R.id.rl_desc -> DIntent.showGroupEditActivityForResult(this, tv_desc.text.toString())
            R.id.rl_join -> showJoinDialog()
        }
    }
}
