/*
 * Binds the top of an article detail: the author's avatar, badge, name, relative post time and
 * follow button. For type-1 items only, it also shows a cover made from the first listed image,
 * and then the title when there is one. Missing user fields fall back to 0 or false before
 * reaching the follow helpers.
 */
package com.valtetor.toys52.ui.article.view.holder

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ArticleDetailHeadBean
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.common.utils.UrlFormatUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import android.view.View

class ArticleDetailHeadTopHolder(view: View) : BaseViewHolder(view) {

    /**
     * 绑定详情头部数据
     *
     * @param context 上下文
     * @param bean 详情头部数据
     */
    fun bindHeadTop(context: Context, bean: ArticleDetailHeadBean) {

        //设置作者头像
        GlideProxy().with(context)
                .loadAvatar(bean.user?.user_image)
                ?.into(getView<ImageView>(R.id.img_avatar))

        //设置大V标志
        setGone(R.id.mark_daren,
                JudgeUtils.getIvBrandShow(bean.user?.user_role_daren, bean.user?.user_role_brand))

        //设置作者名字
        setText(R.id.tv_user_nick, bean.user?.user_nick)

        //设置发布时间
        setText(R.id.tv_create, TimeUtils.friendlyTime(bean.item?.created_at))

        //设置关注按钮显隐
        setGone(R.id.btn_follow, JudgeUtils.getFollowBtnVisibilityBoolean(bean.user?.user_id ?: 0))

        //设置关注按钮背景
        setBackgroundRes(R.id.btn_follow, JudgeUtils.getFollowBtnBgRes(bean.user?.follow ?: false))

        //设置关注按钮文字
        setText(R.id.btn_follow, JudgeUtils.getFollowTxt(context, bean.user?.follow ?: false))

        //是图文才展示封面，否则隐藏封面
        if (bean.item?.obj_type == 1) {
            setVisible(R.id.img_cover, true)
            //设置头图，图片列表为空时不加载
            if (bean.item?.images?.isEmpty() != true) {
                GlideProxy().with(context)
                        .normalLoad(bean.item?.images?.get(0)?.run {
                            // The first image's URL is reformatted against the cover view before
                            // it is loaded.
                            UrlFormatUtils.getFormatUrl(getView<ImageView>(R.id.img_cover), this, -2236962)
                        })
                        ?.centerCrop()
                        ?.into(getView<ImageView>(R.id.img_cover))
            }
        } else {
            // Here false means GONE, so items that are not type 1 leave no space for the cover.
            setGone(R.id.img_cover, false)
        }

        //设置标题
        //有标题才显示标题，否则隐藏标题
        setGone(R.id.tv_detail_title, bean.item?.title.isNullOrEmpty().not())
        // The text is set even when the title view has just been hidden.
        setText(R.id.tv_detail_title, bean.item?.title)
    }

}
