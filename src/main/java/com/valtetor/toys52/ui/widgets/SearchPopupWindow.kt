package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.view.View
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.enumtype.SearchPopFragPos
import com.valtetor.toys52.ui.base.view.widget.BasePopupWindow

/**
 * 搜索分类弹窗：文章图片、用户、主题、专辑，选中后关闭并回调
 */
class SearchPopupWindow(context: Context) : BasePopupWindow(context) {

    interface OnSearchPopItemClickListener {
        fun onItemClick(pos: SearchPopFragPos)
    }

    // BasePopupWindow 的 init（含 initView）先于本类属性初始化执行，点击时才读取它
    private var itemClickListener: OnSearchPopItemClickListener? = null

    fun setOnItemClickListener(listener: OnSearchPopItemClickListener): SearchPopupWindow {
        itemClickListener = listener
        return this
    }

    override fun getLayoutId(): Int = R.layout.pop_search_category

    override fun initView() {
        bindItem(R.id.tv_pop_content, SearchPopFragPos.CONTENT)
        bindItem(R.id.tv_pop_user, SearchPopFragPos.USER)
        bindItem(R.id.tv_pop_topic, SearchPopFragPos.TOPIC)
        bindItem(R.id.tv_pop_album, SearchPopFragPos.ALBUM)
    }

    private fun bindItem(id: Int, pos: SearchPopFragPos) {
        contentView.findViewById<View>(id).setOnClickListener {
            dismiss()
            itemClickListener?.onItemClick(pos)
        }
    }
}
