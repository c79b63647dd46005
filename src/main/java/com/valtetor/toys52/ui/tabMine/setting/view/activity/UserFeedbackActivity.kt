/*
 * Collects a feedback description, optional contact text and optional picked images, and sends
 * them to the server. Images come from the photo picker opened through DIntent. onActivityResult
 * asks for storage permission and then replaces the adapter contents with the current
 * AlbumDataCenter selection. On commit, each picked image is uploaded with its index, and
 * showUploadResult gathers the results. Once the result count matches the adapter size, the
 * filenames are joined and sendUserFeedback is called. onFeedbackSent shows a toast and closes the
 * screen. The presenters are created in initViews, and every later step reaches them through
 * null-safe calls.
 */
package com.valtetor.toys52.ui.tabMine.setting.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.decoration.DividerGridItemDecoration
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import com.valtetor.toys52.ui.common.contract.UploadContract
import com.valtetor.toys52.ui.common.model.UploadModel
import com.valtetor.toys52.ui.common.presenter.UploadPresenter
import com.valtetor.toys52.ui.tabMine.setting.contract.UserFeedbackContract
import com.valtetor.toys52.ui.tabMine.setting.model.UserFeedbackModel
import com.valtetor.toys52.ui.tabMine.setting.presenter.UserFeedbackPresenter
import com.valtetor.toys52.ui.tabMine.setting.view.adapter.FeedImagesAdapter
import kotlinx.android.synthetic.main.activity_user_feedback.*

/**
 * 用户反馈
 */
class UserFeedbackActivity : BaseActivity(), View.OnClickListener,UserFeedbackContract.IView, UploadContract.IView {

    private var uploadPresenter : UploadPresenter?=null
    // The adapter's data is the list of picked images, and its size is the target that
    // showUploadResult waits for before sending.
    private var feedImagesAdapter : FeedImagesAdapter?=null
    private var feedbackPresenter : UserFeedbackPresenter?=null

    //上传好的图片
    private val uploadedImages = mutableListOf<UploadAlbumResponseBean>()

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView(){
        feedImagesAdapter = FeedImagesAdapter()
        // Lays the picked images out in a grid of four columns.
        pre_recycle.layoutManager = GridLayoutManager(this,4)
        pre_recycle.adapter = feedImagesAdapter
        pre_recycle.addItemDecoration(DividerGridItemDecoration(this))
        // A delete child removes the tapped image, and an add child reopens the photo picker, the
        // same way the iv_add_pic button does.
        feedImagesAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when(view.id){
                    R.id.iv_delete_item->{
                        feedImagesAdapter?.removeImage(position)
                    }
                    2131231089, R.id.rl_pre_add->{
                        DIntent.showSelectPhotoActivityForResult(this@UserFeedbackActivity, null, true, null)
                    }
                }
            }

        })
    }

    override fun getLayoutId(): Int = R.layout.activity_user_feedback

    override fun initViews(savedInstanceState: Bundle?) {
        common_title_bar.setTitleText(getString(R.string.user_feedback))
        common_title_bar.setRightTextVisible(true)
        common_title_bar.setRightIconVisible(false)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@UserFeedbackActivity)
            }
        })
        // Stays hidden until a selection comes back in onActivityResult, which makes it visible.
        pre_recycle.visibility = View.GONE
        iv_add_pic.setOnClickListener(this)
        tv_commit.setOnClickListener(this)
        initRecyclerView()
        // The presenters must exist before any click reaches onClick, because a null presenter
        // makes the calls there silently do nothing.
        feedbackPresenter = UserFeedbackPresenter(this, UserFeedbackModel())
        uploadPresenter = UploadPresenter(this, UploadModel())
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_add_pic->{
                DIntent.showSelectPhotoActivityForResult(this, null, true, null)
            }
            R.id.tv_commit->{
                // Only the description is required; the contact field may be empty and is sent as
                // typed.
                if(TextUtils.isEmpty(et_problem.text.toString())){
                    ToastUtil.showShortToast(getString(R.string.error_desc_must))
                }else{
                    // Uploads start only when at least one image is picked; with no images the
                    // feedback is sent at once with an empty image list.
                    uploadedImages.clear()
                    var fileSize = feedImagesAdapter?.data?.size ?: 0
                    if(fileSize > 0){
                        // Each upload is tagged with its adapter index; an item whose imgUrl is
                        // null is skipped by the null-safe run and starts no upload.
                        for(i in 0 until fileSize){
                            feedImagesAdapter?.getItem(i)?.imgUrl?.run {
                                uploadPresenter?.uploadImage(this,i)
                            }
                        }
                    }else{
                        // With no images, an empty string is passed in place of the filename list.
                        feedbackPresenter?.sendUserFeedback(et_problem.text.toString(),
                            "",
                            et_contact.text.toString()
                        )
                    }
                }
            }
        }
    }

    override fun onFeedbackSent() {
        ToastUtil.showShortToast(getString(R.string.feedback_success))
        AppActivityManager.getAppManager().finishActivity(this)
    }

    override fun showUploadResult(responseBean: UploadAlbumResponseBean) {
        // Results are appended in the order they arrive, not by the index they were uploaded with.
        uploadedImages.add(responseBean)
        // Sends only when every image has answered: with three picked images, the first two
        // results just accumulate and the third triggers the send.
        if(uploadedImages.size == (feedImagesAdapter?.data?.size ?: 0)){
            val listStr = StringBuilder()
            uploadedImages.forEach {
                // Each filename is preceded by a comma, so files a.jpg and b.jpg give
                // ",a.jpg,b.jpg".
                listStr.append(",${it.filename}")
            }
            feedbackPresenter?.sendUserFeedback(et_problem.text.toString(),
               listStr.toString(),
                et_contact.text.toString()
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the returned result code equals REQUEST_START_SELECT_PHOTO; any other
        // result leaves the current images untouched.
        if(resultCode == Constants.RequestCode.REQUEST_START_SELECT_PHOTO){
            PermissionPageUtils.requestStoragePermisson(this,object : PermissionPageUtils.OnPermissionSuccessListener{
                override fun onGetPermissionSuccess() {
                    // Builds a new list from the selection, so the adapter's list object is
                    // separate from the one AlbumDataCenter returns, and any earlier picks are
                    // replaced as a whole.
                    val mList = mutableListOf<AlbumSelectData>()
                    mList.addAll(AlbumDataCenter.get().getAlbumBeSelected())
                    feedImagesAdapter?.setNewData(mList)
                    pre_recycle.visibility = View.VISIBLE
                }
            })
        }
    }

}
