/*
 * Lets the user replace their avatar with a new camera photo or gallery image: it crops the
 * picture square, uploads the crop, then saves the uploaded URL as the user's image. onClick asks
 * for the needed permission and starts the camera or the gallery picker. onActivityResult sends
 * either source to the crop screen, which writes to a fixed avatar file, and on the crop result it
 * previews and uploads that file. showUploadResult passes the returned URL to headPicPresenter,
 * and onHeadPicUpdated hands the saved image back to the caller. The camera path only works if
 * cameraPhotoUri was set in onClick before the camera returns.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.CameraCropBean
import com.valtetor.toys52.bean.responsebean.EditUserHeadPicResponseBean
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.ext.setVisible
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.BitmapUtils
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.filterutils.ChannelUtils
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UploadContract
import com.valtetor.toys52.ui.common.model.UploadModel
import com.valtetor.toys52.ui.common.presenter.UploadPresenter
import com.valtetor.toys52.ui.tabMine.setting.contract.EditHeadPicContract
import com.valtetor.toys52.ui.tabMine.setting.model.EditHeadPicModel
import com.valtetor.toys52.ui.tabMine.setting.presenter.EditUserHeadPicPresenter

import kotlinx.android.synthetic.main.activity_head_setting.*

import java.io.FileNotFoundException

class EditHeadPicActivity : BaseActivity(), View.OnClickListener, EditHeadPicContract.IView, UploadContract.IView {
    override fun getLayoutId(): Int {
        return R.layout.activity_head_setting
    }

    /**
     * Both presenters are created in initViews, and every call goes through ?., so a call made
     * while a presenter is null is skipped.
     */
    private var headPicPresenter: EditUserHeadPicPresenter? = null
    private var uploadPresenter: UploadPresenter? = null

    /**
     * Kept so the camera result can be matched back to its file; the camera Intent is not read for
     * it.
     */
    private var cameraPhotoUri: Uri? = null

    override fun initViews(savedInstanceState: Bundle?) {
        headPicPresenter = EditUserHeadPicPresenter(this, EditHeadPicModel())
        uploadPresenter = UploadPresenter(this, UploadModel())
        // When ChannelUtils.isVivo is true the take-photo button is hidden and only the gallery
        // path is offered.
        bt_take_photo.setVisible(!ChannelUtils.isVivo(this))
        // Shows the cached avatar first; if there is no cached user info, load receives null.
        GlideProxy().with(this).load(DataCenter.getInstance().getUserInfo()?.user_image)?.into(iv_head)
        bt_take_photo.setOnClickListener(this)
        bt_select_photo.setOnClickListener(this)
        bt_cancel.setOnClickListener(this)
    }

    /**
     * Second step of the chain, after uploadPresenter.uploadImage; a null url ends the flow
     * without updating the profile or telling the user.
     */
    override fun showUploadResult(responseBean: UploadAlbumResponseBean) {
        responseBean.url?.let {
            headPicPresenter?.updateUserImage(it)
        }
    }

    /**
     * Last step: the image URL from the server, not the local crop, is what goes back to the
     * caller through DIntent.setResultEditHeadPicActivity.
     */
    override fun onHeadPicUpdated(responseBean: EditUserHeadPicResponseBean) {
        ToastUtil.showShortToast(getString(R.string.pic_upload_success))
        DIntent.setResultEditHeadPicActivity(this, responseBean.user_image)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery branch reads data; the camera and crop branches work without an
        // Intent from the returning activity.
        if (resultCode == Activity.RESULT_OK) {//如果返回码是可以用的
            try {
                // Both crop launches and the crop-result branch build the same path, so the crop
                // result is read back from this file rather than from the returned Intent.
                val cropImageUri = Uri.parse("file://" + Constants.createAvatarPath(Constants.TOYS_HEAD_AVATAR_FILE_NAME))
                //切图操作
                if (requestCode == Constants.RequestCode.REQUEST_SELECT_PIC) { //选择相册
                    // A gallery result with no data Uri is dropped and no crop starts.
                    data?.data?.let {
                        DIntent.showCameraCropActivity(
                            this,
                            CameraCropBean.genCommonSquareCameraCropBean(true, it, cropImageUri),
                            Constants.RequestCode.REQUEST_CAMERA_CROP
                        )
                    }
                } else if (requestCode == Constants.RequestCode.REQUEST_CAMERA) {//拍照
                    // cameraPhotoUri is kept only in this field; when it is null the photo is
                    // dropped and no crop starts.
                    cameraPhotoUri?.let {
                        DIntent.showCameraCropActivity(
                            this,
                            CameraCropBean.genCommonSquareCameraCropBean(true, it, cropImageUri),
                            Constants.RequestCode.REQUEST_CAMERA_CROP
                        )
                    }
                } else if (requestCode == Constants.RequestCode.REQUEST_CAMERA_CROP) {//上传文件操作
                    // Decodes the cropped file straight away so the new avatar shows before the
                    // upload finishes.
                    GlideProxy().with(this).load(
                        BitmapFactory.decodeStream(contentResolver.openInputStream(cropImageUri))
                    )?.into(iv_head)
                    // Upload needs an absolute file path; if BitmapUtils returns null nothing is
                    // uploaded, even though the preview already shows the new picture.
                    BitmapUtils.getMediaStoreImgAbsPath(this, cropImageUri)?.let {
                        uploadPresenter?.uploadImage(it, 0)
                    }
                }
            } catch (e: FileNotFoundException) {
                // A missing crop file is only logged, and the user sees no message.
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_take_photo -> PermissionPageUtils.requestCameraPermission(this,
                object : PermissionPageUtils.OnPermissionSuccessListener {
                    override fun onGetPermissionSuccess() {
                        // The millisecond timestamp gives each shot its own file name.
                        val cameraFilePath: String =
                            Constants.APP_IMAGE + System.currentTimeMillis() + ".png"
                        // Set only after permission is granted; the REQUEST_CAMERA branch of
                        // onActivityResult reads this Uri.
                        cameraPhotoUri = SystemUtils.takePhoto(this@EditHeadPicActivity, cameraFilePath)
                    }
                })
            R.id.bt_select_photo -> PermissionPageUtils.requestStoragePermisson(this,
                object : PermissionPageUtils.OnPermissionSuccessListener {
                    override fun onGetPermissionSuccess() {
                        DIntent.showMediaStoreSelectImgActivity(this@EditHeadPicActivity)
                    }
                })
            // Closes without setting a result, so the caller keeps its old avatar.
            R.id.bt_cancel -> AppActivityManager.getAppManager().finishActivity(this)
            else -> {
            }
        }
    }
}
