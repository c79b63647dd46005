/*
 * Shared base for the screens of the photo flow. Its initData override makes ib_left close the
 * screen, then runs initAlbumView, the no-argument initData and initClickListener in that order.
 * If isAlbumEmpty is true, it reports album_unselect through onAlbumError, which hides loading and
 * shows a toast. Title-bar views are looked up in the activity bound by setActivity,
 * bindAlbumActivity or initTitleBar, or in this activity when none is bound. The class can also
 * change the text of the visible loading dialog and close every screen of the flow at once.
 */
package com.valtetor.toys52.ui.base.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.photo.view.activity.FilterPhoto2Activity
import com.valtetor.toys52.ui.photo.view.activity.HandlePhotoActivity
import com.valtetor.toys52.ui.photo.view.activity.PhotoPreReleaseActivity
import com.valtetor.toys52.ui.photo.view.activity.SelectPhotoActivity
import com.valtetor.toys52.ui.widgets.ReminderDialog

/**
 * Base of the photo screens (select, filter, pre-release): their title bar (ll_title_space, tv_title,
 * tv_count, btn_right, btn_right_select, ib_left) and the set-up hooks they override.
 */
abstract class BaseAlbumActivity : BaseActivity() {

    /** The activity whose title bar views are used; this one until a subclass binds another. */
    private var albumActivity: Activity? = null

    /** 保存按钮(滤镜页右上角) */
    val albumSave: View?
        get() = getRightSelectButton()

    /** 没有可用的图片时为 true, 此时 [onAlbumError] 被调用 */
    open val isAlbumEmpty: Boolean
        get() = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A layout without ib_left simply gets no back handler.
        findViewById<View>(R.id.ib_left)?.setOnClickListener {
            AppActivityManager.getAppManager().finishActivity(this)
        }
        initAlbumView()
        // This is the separate no-argument hook, not a recursive call to the Bundle overload.
        initData()
        initClickListener()
        if (isAlbumEmpty) {
            onAlbumError(getString(R.string.album_unselect))
        }
    }

    protected open fun initAlbumView() {
    }

    protected open fun initData() {
    }

    protected open fun initClickListener() {
    }

    open fun onAlbumError(msg: String) {
        hideLoading()
        ToastUtil.showShortToast(msg)
    }

    fun setActivity(activity: Activity) {
        albumActivity = activity
    }

    fun bindAlbumActivity(activity: Activity) {
        setActivity(activity)
    }

    fun initTitleBar(activity: Activity) {
        setActivity(activity)
        // tv_count is looked up in the activity just bound, so it is that activity's count view
        // that gets hidden.
        getCountTextView()?.visibility = View.GONE
    }

    private fun <T : View> findAlbumView(id: Int): T? {
        // Uses this activity when none is bound; returns null when the id is not in that
        // activity's layout.
        return (albumActivity ?: this).findViewById(id)
    }

    fun getTitleSpaceLayout(): View? = findAlbumView(R.id.ll_title_space)

    fun getTitleTextView(): TextView? = findAlbumView(R.id.tv_title)

    fun getCountTextView(): TextView? = findAlbumView(R.id.tv_count)

    /** btn_right, 或没有它的页面上的 btn_right_select */
    fun getRightButton(): View? = findAlbumView(R.id.btn_right) ?: getRightSelectButton()

    fun getRightSelectButton(): View? = findAlbumView(R.id.btn_right_select)

    /** 更改正在显示的加载框的文字 */
    fun updateLoadingText(text: String) {
        // Looks up the dialog fragment under the tag "frag_dlg" followed by the class's simple
        // name; if no ReminderDialog is found there, nothing changes.
        val dialog = supportFragmentManager.findFragmentByTag("frag_dlg" + ReminderDialog::class.java.simpleName)
        if (dialog is ReminderDialog) {
            val messageView = dialog.view?.findViewById<TextView>(R.id.tv_reminder_message)
            if (messageView != null) {
                messageView.text = text
            } else {
                // If the dialog has no view or no message view yet, the text goes through
                // setMessage instead.
                dialog.setMessage(text)
            }
        }
    }

    /** 关闭整个选图、编辑、发布流程的页面 */
    fun clearActivityStack() {
        val classList: MutableList<Class<*>> = ArrayList()
        classList.add(SelectPhotoActivity::class.java)
        classList.add(HandlePhotoActivity::class.java)
        classList.add(FilterPhoto2Activity::class.java)
        classList.add(PhotoPreReleaseActivity::class.java)
        AppActivityManager.getAppManager().finishRemoveAllActivitys(classList)
    }
}
