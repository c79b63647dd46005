/*
 * Lets the user write a caption for photos picked earlier, choose a target collection and group,
 * and publish them. initData reads the prior target (ReleaseBean) from the intent and the photo
 * selection from AlbumDataCenter, creates the presenter, and bindReleaseData fills the labels,
 * grid and listeners. After storage permission is granted, the send button runs submitRelease,
 * which validates the input, then compressImages, which compresses every selected photo and asks
 * the presenter to upload each one. Each onUploadSuccess adds to uploadedImages until its size
 * equals the selection size; submitPost then sorts the responses, joins their filenames, resolves
 * the target ids and calls publishAlbum. uploadedImages is cleared when a submission starts, after
 * a publish succeeds and on album errors.
 */
package com.valtetor.toys52.ui.photo.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.base.BaseBeanNoData
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.bean.local.lubancompress.TImage
import com.valtetor.toys52.bean.local.rxbus.RxBusUploadPicBean
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.bean.responsebean.UploadAlbumResponseBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.utils.SystemUtils
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.InputMethodUtils
import com.valtetor.toys52.common.utils.SoftHideKeyBoardUtil
import com.valtetor.toys52.common.utils.TFileUtils
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.TakePhotoUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.decoration.DividerGridItemDecoration
import com.valtetor.toys52.common.utils.imgcompress.CompressImage
import com.valtetor.toys52.common.utils.imgcompress.CompressImageImpl
import com.valtetor.toys52.common.utils.permission.PermissionPageUtils
import com.valtetor.toys52.data.DataCenter
import com.valtetor.toys52.ui.album.view.activity.SelectAlbumListActivity
import com.valtetor.toys52.ui.base.view.activity.BaseAlbumActivity
import com.valtetor.toys52.ui.photo.contract.PreReleaseContract
import com.valtetor.toys52.ui.photo.model.PreReleaseModel
import com.valtetor.toys52.ui.photo.presenter.PreReleasePresenter
import com.valtetor.toys52.ui.photo.view.adapter.PreReleaseAdapter
import com.valtetor.toys52.ui.tabGroup.view.activity.GroupSelectActivity

import kotlinx.android.synthetic.main.activity_pre_release.*

import java.io.IOException
import java.util.Collections

/**
 * Handles its own clicks and text changes, and acts as the presenter's view: the presenter reports
 * back through onUploadSuccess, onUploadError, onPublishSuccess, onPublishError and
 * showErrorMessage.
 */
class PhotoPreReleaseActivity : BaseAlbumActivity(), View.OnClickListener, TextWatcher, PreReleaseContract.IView {

    /**
     * Read once in initData; its size is the number of upload responses submitPost waits for.
     */
    private var selectedAlbums: List<AlbumSelectData>? = null
    /**
     * 0 means no group; set by the group picker result or, in submitPost, from releaseBean when
     * its tag is COMMUNITY. It is sent as the last publishAlbum argument.
     */
    private var communityId: Int = 0
    private var communityName: String? = null
    private var themeName: String? = null

    /**
     * Filled in submitPost from albumResponse, then replaced by releaseBean's modelId when that
     * target is a COLLECTION_T and releaseWhatChecked is true.
     */
    private var collectionId: Int = 0
    private var collectionName: String? = null
    /**
     * The target passed in by the previous screen; bindReleaseData sets it to null when it is a
     * collection, so submitPost then takes the collection only from albumResponse.
     */
    private var releaseBean: ReleaseBean? = null
    var inputMethodManager: InputMethodManager? = null
    private var keyboardHelper: SoftHideKeyBoardUtil? = null
    private var adapter: PreReleaseAdapter? = null
    /**
     * The collection currently chosen; null means none, which shows the placeholder name and hides
     * the cover.
     */
    private var albumResponse: AlbumResponseBean? = null
    private var presenter: PreReleasePresenter? = null

    /**
     * Toggled by rl_release_what; when false, submitPost ignores releaseBean's collection and
     * group ids.
     */
    private var releaseWhatChecked = true
    /**
     * The two request codes tell onActivityResult which picker returned.
     */
    private var collectionRequestCode: Int = 1//专辑的请求code
    private var groupRequestCode: Int = 2//群组的请求code
    //上传成功后的图片
    private val uploadedImages: ArrayList<UploadAlbumResponseBean> = ArrayList()

    override fun onClick(v: View) {
        when (v.id) {

            R.id.ll_ed_enable -> {
                //点击输入区域，显示键盘
                SystemUtils.showKeyBoard(ed_input)
            }

            // While the emoji panel is shown the window pans instead of resizing; hiding the panel
            // switches back to resize. Both branches then show the keyboard icon.
            R.id.iv_expression -> {
                //点击表情图标，切换表情布局的显示，切换表情和文本图标
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE)
                    InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    emojiLayout.setVisibility(View.VISIBLE)
                    InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                iv_input!!.setVisibility(View.VISIBLE)
                iv_expression!!.setVisibility(View.GONE)
            }

            // The reverse of the emoji toggle: hides the panel, restores resize mode and asks for
            // the soft keyboard on ed_input.
            R.id.iv_input -> {
                //点击文本图标，隐藏表情布局，显示键盘，切换文本和表情图标
                emojiLayout.setVisibility(View.GONE)
                InputMethodUtils.updateSoftInputMethod(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                inputMethodManager?.showSoftInput(ed_input, 0)
                iv_input!!.setVisibility(View.GONE)
                iv_expression!!.setVisibility(View.VISIBLE)
                inputMethodManager?.showSoftInput(ed_input, 0)
            }

            // Submission starts only inside the permission callback, so nothing is compressed or
            // uploaded without storage access.
            R.id.btn_right_select ->{
                    PermissionPageUtils.requestStoragePermisson(this, object : PermissionPageUtils.OnPermissionSuccessListener {
                        override fun onGetPermissionSuccess() {
                            this@PhotoPreReleaseActivity.submitRelease()
                        }
                    })

            }

            R.id.rl_collection -> startActivityForResult(Intent(this, SelectAlbumListActivity::class.java), collectionRequestCode)//跳转到选择专辑并返回专辑
            R.id.rl_community -> startActivityForResult(Intent(this, GroupSelectActivity::class.java), groupRequestCode)//跳转到群组选择

            // The selected state of the row mirrors the flag, so the UI and submitPost agree.
            R.id.rl_release_what -> {
                releaseWhatChecked = !releaseWhatChecked
                rl_release_what.isSelected = releaseWhatChecked
            }
        }
    }

    /**
     * 更新 keyboardHelper 监听的状态
     */
    private fun updateKeyboardListener() {
        // The grid has 3 columns and always ends with an add tile. For example, 3 photos plus the
        // tile give 4 items, a second row, so the layout listener is added; 2 photos plus the tile
        // give 3 items, so it is removed.
        if ((adapter?.itemCount ?: 0) > 3) {
            //大于三个就添加keyboardHelper 监听
            keyboardHelper?.addGlobalLayoutListener()
        } else {
            keyboardHelper?.removeGlobalLayoutListener()
        }
    }

    /**
     * 加载封面 把列表中第一张图片设置在封面上面
     */
    private fun loadCollectionCover() {
        // Callers must set albumResponse first. Only the first image becomes the cover; with null
        // or empty images the view is shown without loading anything.
        findViewById<ImageView>(R.id.iv_collection_pic).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_collection_name).text = albumResponse!!.collection_title
        val images = albumResponse!!.images
        if (images != null && images.size > 0) {
            GlideProxy().with(this@PhotoPreReleaseActivity)
                .normalLoad(images[0])
                ?.into(findViewById<ImageView>(R.id.iv_collection_pic))
        }
    }

    override fun initData() {
        // A missing extra yields null, which bindReleaseData treats as no prior target.
        releaseBean = intent.getSerializableExtra(Constants.IntentName.RELEASE_WHAT) as ReleaseBean?
        //专辑列表的选择
        selectedAlbums = AlbumDataCenter.get().albumBeSelected
        // The presenter is created before bindReleaseData wires the send button, so a submission
        // never sees it null.
        presenter = PreReleasePresenter(this@PhotoPreReleaseActivity, PreReleaseModel())
        bindReleaseData()
    }

    /**
     * 绑定数据
     */
    private fun bindReleaseData() {
        if (releaseBean != null) {

            // THEME shows the theme row; COMMUNITY only shows the name here, because communityId
            // is taken from releaseBean later in submitPost.
            if (releaseBean!!.modelTag == Constants.STATUS.THEME) {
                themeName = releaseBean!!.modelName
                tv_community_name!!.text = getString(R.string.not_select_community)
                tv_release_theme!!.text = themeName
                rl_theme!!.visibility = View.VISIBLE
            } else if (releaseBean!!.modelTag == Constants.STATUS.COMMUNITY) {
                //群组
                communityName = releaseBean!!.modelName
                tv_community_name!!.text = communityName
            } else if (releaseBean!!.modelTag == Constants.STATUS.COLLECTION_T) {
                //专辑
                collectionName = releaseBean!!.modelName
                tv_collection_name!!.text = collectionName
                tv_community_name!!.text = getString(R.string.not_select_community)
            }
        } else {
            tv_community_name!!.text = getString(R.string.not_select_community)
        }

        // Starts ticked; submitPost sends the theme's garden id only while this stays checked.
        cb_check.isChecked = true
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initTitleBar(this@PhotoPreReleaseActivity)
        //获得输入焦点
        focusInput()
        rl_release_what!!.isSelected = releaseWhatChecked
        tv_limit!!.text = String.format(Constants.PRE_LIMIT, 0)

        val collection = resources.getString(R.string.collection)
        // Compares the tag with the localized collection string. For any other target it shows a
        // line naming the target in orange, with the name HTML-escaped before it is put into the
        // markup.
        if (releaseBean != null && !TextUtils.equals(collection, releaseBean!!.modelTag)) {
            //目标
            val what = Html.fromHtml("发布至<font color='" + resources.getColor(R.color.icon_orange) + "'> " + TextUtils.htmlEncode(releaseBean!!.modelName) + " </font> " + releaseBean!!.modelTag + "")
            tv_what!!.text = what
        } else {
            //去选择专辑
            rl_release_what!!.visibility = View.GONE
            if (releaseBean != null) {
                if (albumResponse == null) {
                    albumResponse = AlbumResponseBean()
                }
                albumResponse!!.images = releaseBean!!.images
                albumResponse!!.collection_id = releaseBean!!.modelId
                albumResponse!!.collection_title = releaseBean!!.modelName
                loadCollectionCover()
                // From here on releaseBean is null, so submitPost uses only albumResponse for this
                // collection.
                releaseBean = null
            }
        }

        // Still null here means neither the intent nor a picker gave a collection.
        if (albumResponse == null) {
            tv_collection_name!!.text = resources.getString(R.string.n_select_collection)
            iv_collection_pic!!.visibility = View.GONE
        }

        iv_community_pic!!.visibility = View.GONE

        //初始化表情键盘
        emojiLayout.setEditTextSmile(ed_input)
        //键盘帮助类
        keyboardHelper = SoftHideKeyBoardUtil.assistActivity(this, ll_scroll_container, ArrayList())
        //初始化图片列表
        initRecycler()
        //设置点击事件
        setListeners()
    }

    /**
     * 初始化图片列表
     */
    private fun initRecycler() {
        adapter = PreReleaseAdapter()
        pre_recycle!!.layoutManager = GridLayoutManager(this@PhotoPreReleaseActivity, 3)

        // A copy of the selection plus one trailing add-button item, so the adapter count is the
        // number of photos plus one.
        val dataList = ArrayList<AlbumSelectData>()
        val albumSelectData = AlbumDataCenter.get().albumBeSelected
        dataList.addAll(albumSelectData)
        dataList.add(AlbumSelectData().setAddBtn(true))

        adapter?.setNewData(dataList)
        pre_recycle?.adapter = adapter
        pre_recycle?.addItemDecoration(DividerGridItemDecoration(this@PhotoPreReleaseActivity))

        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Deleting can bring the count down to 3, so the keyboard listener is checked
                // again.
                R.id.iv_delete_item -> {
                    //删除图片
                    this@PhotoPreReleaseActivity.adapter?.removeSelectedItem(position)
                    //更新键盘监听
                    updateKeyboardListener()
                }
                // The add tile reopens the photo picker and finishes this screen instead of
                // waiting for a result.
                R.id.rl_pre_add -> {
                    DIntent.showSelectPhotoActivity(this@PhotoPreReleaseActivity, null, true)
                    AppActivityManager.getAppManager().finishActivity(this@PhotoPreReleaseActivity)
                }
            }
        })

    }

    /**
     * 获得输入焦点
     */
    private fun focusInput() {
        ed_input.isFocusable = true;
        ed_input.isFocusableInTouchMode = true;
        ed_input.requestFocus();
    }

    /**
     * 添加监听
     */
    private fun setListeners() {
        ll_ed_enable!!.setOnClickListener(this)
        rl_collection!!.setOnClickListener(this)
        iv_expression!!.setOnClickListener(this)
        iv_input!!.setOnClickListener(this)
        rl_community!!.setOnClickListener(this)
        getRightButton()?.setOnClickListener(this)
        rl_release_what!!.setOnClickListener(this)
        ed_input!!.addTextChangedListener(this)
        //更新键盘监听
        updateKeyboardListener()
    }


    /**
     * 提交单去发布
     */
    private fun submitRelease() {

        // Responses from an earlier attempt must not count towards this one.
        uploadedImages.clear()
        val userInfo = DataCenter.getInstance().getUserInfo()
        // A missing or unverified user stops the submission before any work is done.
        if (userInfo == null || !userInfo.isVerified()) {
            //未认证
            ToastUtil.showShortToast(getString(R.string.verified_reminder))
            return
        }

        //获取发布内容
        val trim = ed_input!!.text.toString().trim { it <= ' ' }

        // Requires non-blank text and at least one selected photo.
        if (TextUtils.isEmpty(trim) || selectedAlbums!!.size <= 0) {
            ToastUtil.showShortToast(resources.getString(R.string.empty_content))
            hideLoading()
            return
        }

        try {
            showLoading()
            compressImages()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImages() {
        // One TImage per selected item, kept in selection order.
        val images = ArrayList<TImage>()
        val size = selectedAlbums?.size ?: 0
        for (i in 0 until size) {
            val albumSelectData = selectedAlbums?.get(i)
            val image = TImage.of(albumSelectData?.getImgUrl(), null)
            images.add(image)
        }
        CompressImageImpl.of(this, TakePhotoUtils.getCompressConfig(), images, object : CompressImage.CompressListener {
            override fun onCompressSuccess(images: ArrayList<TImage>) {
                //压缩图片成功
                updateLoadingText(getString(R.string.compressed_img_success_to_upload))
                // Each compressed file is uploaded with its list position; the responses can come
                // back in any order, which is why submitPost sorts them by upload_sort.
                for (i in 0 until images.size) {
                    presenter?.uploadAlbum(images[i].compressPath, i)
                }
            }

            // A failed compression ends the attempt: the loading view is closed and nothing is
            // uploaded.
            override fun onCompressFailed(images: ArrayList<TImage>?, msg: String?) {
                //压缩图片失败
                hideLoading()
                ToastUtil.showShortToast(getString(R.string.compressed_img_failed))
            }
        }).compress()
    }


    /**
     * Shows a fixed upload-failure text instead of the given message.
     */
    override fun showErrorMessage(message: String) {
        ToastUtil.showShortToast(resources.getString(R.string.upload_fail))
        hideLoading()
    }

    override fun getLayoutId(): Int
        = R.layout.activity_pre_release

    //当文字改变时
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Measures ch_layout with exact zero specs, then cuts text beyond PRE_LIMIT_TOTAL. Deleting
     * inside afterTextChanged runs the watcher again, and that second pass finds the length at the
     * limit. For example, with a limit of 200 and 230 characters pasted, characters 200 to 229 are
     * removed and the counter shows 200.
     */
    override fun afterTextChanged(s: Editable) {
        ch_layout!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY))
        val length = s.length
        if (length > Constants.PRE_LIMIT_TOTAL) {
            s.delete(Constants.PRE_LIMIT_TOTAL, s.length)
        }
        tv_limit!!.text = String.format(Constants.PRE_LIMIT, s.length)
    }


    /**
     * 上传专辑成功
     */
    override fun onUploadSuccess(data: UploadAlbumResponseBean) {
        // Every success is added. Publishing starts only when the count matches the selection:
        // with 3 photos the third response triggers submitPost, while a failed upload keeps the
        // count from ever getting there.
        try {
            uploadedImages.add(data)
            val willSize = selectedAlbums!!.size//选中的专辑数量
            if (uploadedImages.size == willSize) {
                //完成了
                hideLoading()
                submitPost(uploadedImages)
            } else {
                TLog.d(getLogTag(), "onUploadAlbumSuccess uploadedSuccessImgList.size=" + uploadedImages.size + "  willSize=" + willSize)
            }

            // The compressed temporary file is deleted after each response, whether or not all
            // uploads are done.
            TFileUtils.delete(data.compressedPath)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 提交到服务器，发布网络请求
     *
     * @param uploadedImgList 上传成功的专辑
     */
    private fun submitPost(uploadedImgList: ArrayList<UploadAlbumResponseBean>) {
        //用于对列表进行排序
        Collections.sort(uploadedImgList, object : Comparator<UploadAlbumResponseBean> {
            override fun equals(other: Any?): Boolean {
                return false
            }

            // Sorts in ascending upload_sort order, so the filenames follow the upload indices.
            override fun compare(responseBean: UploadAlbumResponseBean, rhs: UploadAlbumResponseBean): Int {
                return responseBean.upload_sort - rhs.upload_sort
            }
        })

        // Every name gets a leading comma, and the first one is cut off: a, b, c become ",a,b,c"
        // and then "a,b,c". The list is never empty here because its size matched a non-empty
        // selection.
        val sb = StringBuilder()
        for (uploadAlbumResponseBean in uploadedImgList) {
            sb.append("," + uploadAlbumResponseBean.filename)
        }
        var photoPaths = sb.toString()
        //将第一个逗号删除
        photoPaths = photoPaths.substring(1, photoPaths.length)

        //发布目标
        if (albumResponse != null) {
            // The hand-picked collection comes first; the block below can replace it with the
            // original target.
            this.collectionId = albumResponse!!.collection_id//专辑Id
        }
        //原先的发布目标，不是新选择的专辑
        if (releaseBean != null && releaseWhatChecked) {
            // The original target's ids are used only while the release-what toggle is on.
            if (TextUtils.equals(releaseBean!!.modelTag, Constants.STATUS.THEME)) {
                val the_garden_id = releaseBean!!.modelId
            } else {
                if (TextUtils.equals(releaseBean!!.modelTag, Constants.STATUS.COLLECTION_T)) {
                    // 专辑
                    this.collectionId = releaseBean!!.modelId//专辑id
                }

                if (TextUtils.equals(releaseBean!!.modelTag, Constants.STATUS.COMMUNITY)) {
                    //群组
                    communityId = releaseBean!!.modelId//群组id
                }
            }
        }

        // Computed separately from the block above because it also depends on cb_check.
        var the_garden_id: Int
        // The garden id is sent only for a topic's release with the check box ticked; otherwise 0 is sent.
        if (releaseBean != null && cb_check!!.isChecked && TextUtils.equals(releaseBean!!.modelTag, Constants.STATUS.THEME)) {
            the_garden_id = releaseBean!!.modelId
        } else {
            the_garden_id = 0
        }

        // Trimmed the same way as in submitRelease, so the text sent is the text that was
        // validated.
        var trim = ed_input!!.text.toString().trim { it <= ' ' }

        // The fifth argument is always 0.
        presenter?.publishAlbum(photoPaths, trim, the_garden_id, this.collectionId, 0, communityId)
    }

    /**
     * Any single failed upload shows a toast and closes the loading view; responses already
     * received stay in uploadedImages until the next submission clears them.
     */
    override fun onUploadError(throwable: Throwable) {
        ToastUtil.showShortToast(resources.getString(R.string.upload_fail))
        hideLoading()
    }

    /**
     * Clears the responses and the shared selection, closes the activity stack, then posts an
     * RxBus event carrying communityUploadId for subscribers.
     */
    override fun onPublishSuccess() {
        uploadedImages.clear()
        //清理选择专辑的记录
        AlbumDataCenter.get().selectDataClear()
        //清理Activity栈
        clearActivityStack()
        ToastUtil.showShortToast(getString(R.string.publish_success))

        val instance = RxBus.getInstance()
        instance?.post(RxBusUploadPicBean(RxBusUploadPicBean.communityUploadId))
    }

    override fun onPublishError(throwable: Throwable) {
        hideLoading()
    }

    /**
     * Only closes the loading view; nothing else changes.
     */
    override fun onAlbumAdded(baseBeanNoData: BaseBeanNoData) {
        hideLoading()
    }

    /**
     * Reads the shared selection, not the adapter, so deletions in the grid are not counted here
     * unless the adapter also changes that list.
     */
    override val isAlbumEmpty: Boolean
        get() = AlbumDataCenter.get().albumBeSelected.size == 0


    /**
     * From the collection picker, result code 1 clears the choice and result code 2 carries the
     * new AlbumResponseBean under DATA_ENTITY.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == collectionRequestCode) {
            //从选择专辑界面返回
            if (resultCode == 1) {
                //取消选择的专辑
                albumResponse = null
                tv_collection_name.text = resources.getString(R.string.n_select_collection)
                iv_collection_pic.visibility = View.GONE
            } else if (resultCode == 2) {
                if (data != null) {
                    albumResponse = data.getSerializableExtra(Constants.IntentName.DATA_ENTITY) as AlbumResponseBean
                    loadCollectionCover()
                }
            }
        } else {
            // From the group picker, id 0 means no group, which resets the label; any other id
            // shows the returned title.
            if (requestCode == groupRequestCode) {
                if (data != null) {

                    //选择群组返回
                    communityId = data.getIntExtra(Constants.IntentName.GROUP_ID, 0)//群组id
                    if (communityId != 0) {
                        var communityName = data.getStringExtra(Constants.COMMUNITY_TITELS)//群组titles
                        tv_community_name.text = communityName
                    } else {
                        tv_community_name.text = getString(R.string.not_select_community)
                    }
                }
            }
        }
    }

    /**
     * Releases the keyboard helper after the base class has torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.destroy()
    }

    /**
     * 监听返回按钮事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes every screen of the photo flow, this one included, and consumes the event so
        // the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            //清理activity栈
            val classList: MutableList<Class<*>> = ArrayList()
            classList.add(FilterPhoto2Activity::class.java)
            classList.add(HandlePhotoActivity::class.java)
            classList.add(PhotoPreReleaseActivity::class.java)
            classList.add(SelectPhotoActivity::class.java)
            AppActivityManager.getAppManager().finishRemoveAllActivitys(classList)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        // Closes any loading view left open when the user returns to this screen.
        hideLoading()
    }


    /**
     * Clearing here means a retry starts counting upload responses from zero.
     */
    override fun onAlbumError(msg: String) {
        super.onAlbumError(msg)
        uploadedImages.clear()
    }
}
