/*
 * Shows one brand's page as a pull-to-refresh list: a header with the blurred logo and the brand
 * data, a timeline of content, and a footer with follow and upload buttons. withBrandInfo must run
 * before lazyInit, because it supplies brandId, which every request uses. lazyInit wires the
 * buttons, shows the preset brand, creates the presenter and refreshes. The presenter's replies
 * come back through showBrandInfo and showContentList. Follow results for the brand itself are
 * told apart by position -1.
 */
package com.valtetor.toys52.ui.brand.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.ReleaseBean
import com.valtetor.toys52.bean.local.enumtype.FollowType
import com.valtetor.toys52.bean.responsebean.BrandInfoResponseBean
import com.valtetor.toys52.bean.responsebean.FollowResponseBean
import com.valtetor.toys52.bean.responsebean.TimeLineResponseBean
import com.valtetor.toys52.common.utils.CompressImageUtils
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.DIntent
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.JudgeUtils
import com.valtetor.toys52.ui.base.view.fragment.BasePullScrollFragment
import com.valtetor.toys52.ui.brand.contract.BrandDetailContract
import com.valtetor.toys52.ui.brand.model.BrandDetailModel
import com.valtetor.toys52.ui.brand.presenter.BrandDetailPresenter
import com.valtetor.toys52.ui.widgets.BrandHeadView
import com.valtetor.toys52.ui.widgets.CommonTitleBar

class BrandDetailFragment : BasePullScrollFragment(), BrandDetailContract.IView {

    /**
     * Created in createHeadView and filled by showBrandInfo.
     */
    private var headView: BrandHeadView? = null
    private var presenter: BrandDetailPresenter? = null
    /**
     * Starts as the data passed in, is replaced by each server reply and is updated after follow
     * changes, so the click handlers read the latest state.
     */
    private var brandInfo: BrandInfoResponseBean? = null
    /**
     * Set only by withBrandInfo; it stays 0 otherwise.
     */
    private  var brandId = 0

    /**
     * Stores the brand, then sets the title, head view and follow button at once. The logo loads
     * asynchronously, so the header image arrives later.
     */
    override fun showBrandInfo(responseBean: BrandInfoResponseBean) {
        brandInfo = responseBean
        GlideProxy().with(this).asBitmap()?.load(responseBean.logo)
            ?.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val compressBitmap = CompressImageUtils.get().compressImage(resource)
                    val context = context
                    // The blur runs only when the fragment still has a context and compression
                    // produced a bitmap; otherwise blurBitmap is null.
                    val blurBitmap = when {
                        context != null && compressBitmap != null -> {
                            CompressImageUtils.get()
                                .blur(context, 2f, compressBitmap)
                        }
                        else -> null
                    }
                    requireView().findViewById<ImageView>(R.id.iv_header)
                        .setImageDrawable(BitmapDrawable(blurBitmap))
                }
            })
        requireView().findViewById<CommonTitleBar>(R.id.common_title_bar).setTitleText(responseBean.name)
        headView?.setData(responseBean)
        updateFollowButton(responseBean.isUser_follow)
    }

    /**
     * The footer is inflated against fl_bottom_container only for its layout parameters, and
     * attachToRoot is false so the base class can add it. updateFollowButton expects tv_follow
     * inside this footer.
     */
    override fun createBottomView(): View? = LayoutInflater
            .from(context)
            .inflate(
                R.layout.brand_detail_footer,
                view?.findViewById<FrameLayout>(R.id.fl_bottom_container),
                false
            )

    override fun showFollowResult(responseBean: FollowResponseBean, position: Int) {
        super.showFollowResult(responseBean, position)
        // -1 is the position the follow click in lazyInit sends, so only the brand's own follow
        // result updates brandInfo and the footer. The superclass handles the rest.
        if (position == -1) {
            val isUserFollow =
                JudgeUtils.getIsUserFollowWithFollowingState(responseBean.following_state)
            brandInfo?.isUser_follow = isUserFollow
            updateFollowButton(isUserFollow)
        }
    }

    override fun onReachLimit() {
        super.onReachLimit()
        // The offset is the number of items already shown; for example, 20 loaded items request
        // from offset 20, and a null adapter or list gives 0.
        presenter?.run { getBrandContentList(Constants.STATUS.NEWS, 0, 0, adapter?.data?.size ?: 0, 0, brandId)}
    }

    /**
     * Text and colour come from JudgeUtils and are each applied only when not null, so a null
     * result keeps the current value.
     */
    private fun updateFollowButton(isUserFollow: Boolean) {
        val drawable = JudgeUtils.getFollowTxt2(context, isUserFollow)
        if (drawable != null) {
            requireView().findViewById<View>(R.id.fl_bottom_container).findViewById<TextView>(R.id.tv_follow).text = drawable
        }
        val color = JudgeUtils.getFollowTxtColor3(context, isUserFollow)
        if (color != null) {
            requireView().findViewById<View>(R.id.fl_bottom_container).findViewById<TextView>(R.id.tv_follow)
                .setTextColor(color.toInt())
        }
    }

    override fun showContentList(beanList: List<TimeLineResponseBean>?) {
        updateData(true, beanList)
    }

    override fun createHeadView(): View? {
        // Returns null when the fragment has no context yet.
        headView = context?.let { BrandHeadView(it) }
        return headView
    }

    override fun lazyInit() {
        super.lazyInit()

        requireView().findViewById<LinearLayout>(R.id.ll_follow_container)
            .setOnClickListener {
                // The follow or unfollow request follows the current isUser_follow, and position
                // -1 routes the result to the branch in showFollowResult.
                JudgeUtils.unFollowSmWithDialog(
                    activity,
                    followLikePresenter,
                    JudgeUtils.getFollowRequestByIsUserFollow(brandInfo?.isUser_follow),
                    brandInfo?.user_id.toString(),
                    FollowType.FOLLOW_BRAND_TYPE,
                    -1
                )
            }

        requireView().findViewById<LinearLayout>(R.id.ll_upload)
            .setOnClickListener {
                DIntent.showSelectPhotoActivity(
                    activity,
                    ReleaseBean(
                        Constants.STATUS.BRAND,
                        brandInfo?.brand_id,
                        brandInfo?.name
                    )
                )
            }
        // Shows the data from withBrandInfo before the network answers.
        brandInfo?.let { showBrandInfo(it) }
        // The presenter must exist before onRefresh, since presenter?.run does nothing while it is
        // null.
        presenter = BrandDetailPresenter(this, BrandDetailModel())
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        presenter?.run { getBrandInfo(brandId)}
        // A refresh reloads the brand info and restarts the timeline from offset 0.
        presenter?.run { getBrandContentList(Constants.STATUS.NEWS, 0, 0, 0, 0, brandId)}
    }

    /**
     * Returns this so the activity can create, seed and pass the fragment in one expression.
     */
    fun withBrandInfo(brandInfoResponseBean: BrandInfoResponseBean): BrandDetailFragment {
        brandInfo = brandInfoResponseBean
        brandId = brandInfoResponseBean.brand_id
        return this
    }
}
