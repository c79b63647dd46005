/*
 * Builds a find-tab header: a banner carousel, three ad image slots with two captions, and a
 * horizontal talent list. Init inflates the layout and wires every listener in initViews before
 * any data exists. setData later stores the response bean and fills the views, and the ad and
 * banner click handlers read that stored bean at tap time.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.responsebean.DarenResponseBean
import com.valtetor.toys52.bean.responsebean.FindHeaderResponseBean
import com.valtetor.toys52.common.imageloader.GlideRoundTransform
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideImageLoader
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.router.RouterUtils
import com.valtetor.toys52.ui.goods.view.adapter.GalleryTalentAdapter
import com.youth.banner.Banner

class TabFindHeaderView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ) {
    /**
     * Null until setData runs; ad and banner clicks look items up here when tapped rather than
     * capturing them at setup.
     */
    private var headerBean: FindHeaderResponseBean? = null
    /**
     * Three slots in ad order: index 0 is create goods, 1 is hot theme and 2 is recommend
     * collection. setData loads ad images into these indexes, and each slot's click listener
     * passes the same index to jumpToAd.
     */
    private var imageViews: List<ImageView?>? = null
    private var talentAdapter: GalleryTalentAdapter? = null

    private fun jumpToAd(pos: Int) {
        try {
            // Taps with no data or past the end of the ad list are ignored; with two ads, tapping
            // the third slot (pos 2) fails 2 < 2 and does nothing. A non-numeric type makes
            // parseInt throw, which the catch below prints.
            if (headerBean?.ad?.size ?: 0 > 0 && pos < headerBean?.ad?.size ?: 0) {
                val bean = headerBean!!.ad!![pos]

                RouterUtils.judgeJumpType(
                    Integer.parseInt(bean!!.type!!),
                    bean.url_to,
                    context
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context) : this(context, null, 0) {}

    private fun initViews() {
        // Filled by index so the list order matches the ad index used by each slot's click
        // listener.
        imageViews = arrayOfNulls<ImageView>(3).apply {
            set(0, findViewById<ImageView>(R.id.iv_create_goods))
            set(1, findViewById<ImageView>(R.id.iv_hot_theme))
            set(2, findViewById<ImageView>(R.id.iv_recommend_collection))
        }.toList()
        initBanner()
        initTalentList()
        findViewById<ImageButton>(R.id.ib_recommend).setOnClickListener {
        }
        findViewById<ImageButton>(R.id.ib_talent_more_rect).setOnClickListener {
            DIntent.showRecommendTalentActivity(context)
        }

        findViewById<ImageView>(R.id.iv_create_goods).setOnClickListener {
            jumpToAd(0)
        }
        findViewById<ImageView>(R.id.iv_hot_theme).setOnClickListener {
            jumpToAd(1)
        }
        findViewById<ImageView>(R.id.iv_recommend_collection).setOnClickListener {
            jumpToAd(2)
        }
    }

    private fun initBanner() {
        findViewById<Banner>(R.id.banner_layout).setOnBannerListener {
            // The banner reports the clicked page position, used as an index into the stored
            // banner list.
            val bean: FindHeaderResponseBean.BannerBean? = headerBean?.banner?.get(it)

            RouterUtils.judgeJumpType(bean?.type, bean?.link, context)
        }
        findViewById<Banner>(R.id.banner_layout).setBannerStyle(1)
        findViewById<Banner>(R.id.banner_layout).setImageLoader(GlideImageLoader())
        findViewById<Banner>(R.id.banner_layout).isAutoPlay(true)
        findViewById<Banner>(R.id.banner_layout).setIndicatorGravity(6)
    }

    private fun initTalentList() {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.talent_recyclerview).apply {
            this.layoutManager = linearLayoutManager
            // Kept in a field so setData can replace its items and the item click below can read
            // the tapped entry.
            talentAdapter = GalleryTalentAdapter().apply {
                this.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        DIntent.showUserInfoActivity(
                            context,
                            (talentAdapter?.getItem(position) as DarenResponseBean.UserEntity?)?.customer_id
                        )
                    }
                })
            }
            adapter = talentAdapter
        }
    }

    fun setData(headerBean: FindHeaderResponseBean) {
        this.headerBean = headerBean
        // Collects only non-null image URLs, so entries without an image get no page; the banner
        // is then restarted with the new list.
        ArrayList<String>().run {
            headerBean.banner?.forEach {
                it.img?.let { img -> this.add(img) }
            }
            findViewById<Banner>(R.id.banner_layout).setImages(this)
            findViewById<Banner>(R.id.banner_layout).start()
        }
        // Only ads 1 and 2 have caption views. With exactly two ads only the hot theme caption is
        // set, and a caption keeps its old text when a later call has fewer ads.
        if (headerBean.ad?.size ?: 0 > 1)
            findViewById<TextView>(R.id.tv_hot_theme).text = headerBean.ad?.get(1)?.title
        if (headerBean.ad?.size ?: 0 > 2)
            findViewById<TextView>(R.id.tv_recommend_collection).text = headerBean.ad?.get(2)?.title

        // Only three image views exist, so ads beyond the number of image views are not shown.
        headerBean.ad?.take(imageViews!!.size)?.forEachIndexed { index, adBean ->
            GlideProxy().with(context).normalLoad(adBean.value)?.transform(GlideRoundTransform(context))
                    ?.into(imageViews!![index]!!)
        }
        talentAdapter?.setNewData(headerBean.daren)


    }

    init {
        View.inflate(getContext(), R.layout.tab_find_header_content,
                this)
        // Must follow inflation, since every lookup in initViews searches the children the layout
        // just added.
        initViews()
    }
}
