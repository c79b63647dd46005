/*
 * Builds the fixed list of mine menu rows in its constructor, one MineItemView per MineItemBean,
 * and forwards each row tap with its bean to an optional listener. Rows are later found by
 * position. updateMessageCounts and setItemBadgeShown reach a row through the index its
 * MineItemPosType carries. A development-only test row is appended last when ApiService reports
 * the dev API.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.MineItemBean
import com.valtetor.toys52.bean.local.enumtype.MineItemPosType
import com.valtetor.toys52.bean.responsebean.MessageCountResponseBean
import com.valtetor.toys52.data.http.ApiService

/**
 * 为整个list，做了一个 解析和展示
 *
 */
class MineItemViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // The order of this list becomes the child order, which getItemView relies on to map each
        // type to its row.
        val list = mutableListOf<MineItemBean>()
        list.add(MineItemBean(resources.getString(R.string.like), MineItemPosType.TYPE_LIKE, R.mipmap.icon_like_mine))
        list.add(MineItemBean(resources.getString(R.string.msg_comment), MineItemPosType.TYPE_COMMENT, R.mipmap.icon_comment))
        list.add(MineItemBean(resources.getString(R.string.fans), MineItemPosType.TYPE_FANS, R.mipmap.icon_fans))
        list.add(MineItemBean(resources.getString(R.string.my_follows), MineItemPosType.TYPE_FOLLOW, R.mipmap.icon_focus))
        list.add(MineItemBean(resources.getString(R.string.bill), MineItemPosType.TYPE_BILL, R.mipmap.icon_mine_ticket))
        list.add(MineItemBean(resources.getString(R.string.msg_community), MineItemPosType.TYPE_GROUP_NOTICE, R.mipmap.icon_community))
        list.add(MineItemBean(resources.getString(R.string.my_qr_code), MineItemPosType.TYPE_MINE_QRCODE, R.mipmap.icon_qr_code))
        list.add(MineItemBean(resources.getString(R.string.setting), MineItemPosType.TYPE_SETTING, R.mipmap.img_setting_2))
        if (ApiService.isDevApi()) {
            list.add(MineItemBean(resources.getString(R.string.dev_test), MineItemPosType.TYPE_TEST, R.mipmap.img_setting_2))
        }
        val size = list.size
        for (i in 0 until size) {
            val itemView = MineItemView(context)
            val itemBean = list[i]
            itemView.bindItem(itemBean)
            itemView.setOnClickListener {
                // The listener is read at tap time, so it may be set after construction; the bean
                // comes from the tapped row itself.
                mOnItemClickListener?.onItemClick((it as MineItemView).mMineItemBean)
            }
            if (MineItemPosType.TYPE_LIKE == itemBean.mType || MineItemPosType.TYPE_BILL == itemBean.mType ||
                MineItemPosType.TYPE_GROUP_NOTICE == itemBean.mType || MineItemPosType.TYPE_MINE_QRCODE == itemBean.mType
            ) {
                itemView.showBigDivider()
            }
            addView(itemView)
        }
    }

    var mOnItemClickListener: OnMineItemClickListener? = null

    fun getItemView(typePos: MineItemPosType): MineItemView? {
        // Example: a type whose type value is 2 returns the third child; the match holds only
        // while the list in init keeps that order.
        val childAt = getChildAt(typePos.type)
        return childAt as MineItemView
    }

    /**
     * 批量更新消息统计
     */
    fun updateMessageCounts(responseBean: MessageCountResponseBean?) {
        // A null response turns every count into null, which setMessageCount maps to 0, so all
        // four badges are hidden.
        getItemView(MineItemPosType.TYPE_FANS)?.apply {
            setMessageCount(responseBean?.fans_count)
        }
        getItemView(MineItemPosType.TYPE_COMMENT)?.apply {
            setMessageCount(responseBean?.comment_count)
        }
        getItemView(MineItemPosType.TYPE_LIKE)?.apply {
            setMessageCount(responseBean?.like_count)
        }
        getItemView(MineItemPosType.TYPE_GROUP_NOTICE)?.apply {
            setMessageCount(responseBean?.quanzi_msg_count)
        }
    }

    fun setItemBadgeShown(type: MineItemPosType, isShow: Boolean) {
        getItemView(type)?.apply {
            // true shows a dot without a number, and false hides the badge.
            setBadgeShown(isShow)
        }
    }


    interface OnMineItemClickListener {
        fun onItemClick(itemBean: MineItemBean?)
    }
}
