/*
 * Shows one album taken from the intent's COLLECTION extra. The album sets the title bar text,
 * feeds the share action and is given to an AlbumDetailFragment2 placed in fl_collection_detail.
 * The left button closes the activity, and the right button shares through ShareUtils with this
 * activity as the listener. Only a completed share shows a toast; cancel and error fall back to
 * the ShareListener defaults.
 */
package com.valtetor.toys52.ui.album.view.activity

import android.os.Bundle
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.AppActivityManager
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.FragmentUtils
import com.valtetor.toys52.common.utils.ShareUtils
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.ui.album.view.fragment.AlbumDetailFragment2
import com.valtetor.toys52.ui.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_colleaction_detail.*

class AlbumDetailActivity : BaseActivity(), ShareUtils.ShareListener {


    override fun getLayoutId(): Int = R.layout.activity_colleaction_detail

    override fun initData(savedInstanceState: Bundle?) {
        // The cast allows null. If the extra is missing, the title is set from null, sharing
        // passes a null share bean, and no fragment is added.
        val albumBean = intent.getSerializableExtra(Constants.STATUS.COLLECTION) as AlbumResponseBean?
        common_title_bar.setTitleText(albumBean?.collection_title)
        common_title_bar.setOnLeftBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppActivityManager.getAppManager().finishActivity(this@AlbumDetailActivity)
            }
        })
        common_title_bar.setOnRightBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ShareUtils.share(
                    this@AlbumDetailActivity,
                    albumBean?.genShareBean(),
                    this@AlbumDetailActivity
                )
            }
        })
        albumBean?.run {
            FragmentUtils.initFragment(
                supportFragmentManager,
                R.id.fl_collection_detail,
                AlbumDetailFragment2().setAlbum(this)
            )
        }
    }

    override fun onShareCancel() {
        super.onShareCancel()
    }

    override fun onShareComplete() {
        ToastUtil.showShortToast(getString(R.string.share_success_simple))
    }

    override fun onShareError(errorMsg: String?) {
        super.onShareError(errorMsg)
    }

}
