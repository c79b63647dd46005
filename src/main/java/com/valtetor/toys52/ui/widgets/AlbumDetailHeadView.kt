/*
 * Inflates a header layout into itself when constructed, then setData fills the avatar, name,
 * description and follower-count views from an AlbumResponseBean; a null bean leaves every view as
 * it was.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.AlbumResponseBean
import com.valtetor.toys52.common.utils.GlideProxy
import kotlinx.android.synthetic.main.album_detail_head_layout.view.*

class AlbumDetailHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Passing this with attachToRoot true makes the layout's children direct children of this
        // view, which the synthetic references such as civ_avatar rely on.
        LayoutInflater.from(context).inflate(R.layout.album_detail_head_layout, this, true)
    }

    fun setData(responseBean: AlbumResponseBean?) {
        if (responseBean != null) {
            GlideProxy().with(context).loadAvatar(responseBean.user_info?.user_image)?.into(civ_avatar)
            // The name view shows the owner's nickname, and a missing user_info sets it to null
            // text.
            tv_album_name.text = responseBean.user_info?.user_nick
            tv_album_desc.text = responseBean.getRealCollectionDescription(context)
            tv_fans_num.text = String.format(resources.getString(R.string.nums_fans, responseBean.follower.toString()))
        }
    }
}
