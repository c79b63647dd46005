/*
 * Binds one article image, showing its view only for the IMAGE detail type.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ArticleDetailImgsBean
import com.valtetor.toys52.bean.local.enumtype.ArticleDetailType
import com.valtetor.toys52.common.utils.GlideProxy

class ArticleDetailImgsHolder(view: View) : BaseViewHolder(view) {

    /**
     * The image is requested even when detailType is not IMAGE and the view is gone; a null
     * detailType also hides it.
     */
    fun bindImgs(context: Context, bean: ArticleDetailImgsBean, detailType: ArticleDetailType?) {

        //设置图片是否可见
        setGone(R.id.img_detail, detailType == ArticleDetailType.IMAGE)

        //设置图片
        GlideProxy().with(context)
                .normalLoad(bean.img)
                ?.into(getView<ImageView>(R.id.img_detail))
    }

}
