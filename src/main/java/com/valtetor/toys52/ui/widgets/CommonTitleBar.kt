/*
 * Composite title bar that inflates a fixed layout into a RelativeLayout and configures it from
 * XML attributes. The constructor captures texts and icon resources into fields, and
 * onFinishInflate then pushes them into the child views. Public setters change visibility, text,
 * alpha and click handling at runtime. The left and right button listeners are wrapped in
 * GlobalLimitClickOnClickListener with one shared interval.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valtetor.toys52.R
import com.valtetor.toys52.common.callback.GlobalLimitClickOnClickListener
import com.valtetor.toys52.common.utils.AppActivityManager
import kotlinx.android.synthetic.main.common_title_bar.view.*

open class CommonTitleBar : RelativeLayout {

    private var loadingAnimation: AnimationDrawable? = null

    private var mLeftText: String? = null
    private var mLeftIconRes: Int? = null
    private var mTitleText: String? = null
    private var mRightText: String? = null
    private var mRightIconRes: Int? = null
    private var mExtraText: String? = null
    private var mRightIcon2Res: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes are read by index from styleable L, so each index must match that styleable's
        // order; getResourceId returns 0 when an attribute is unset.
        val array = context.obtainStyledAttributes(attrs, R.styleable.L)

        mLeftText = array.getString(2)
        mLeftIconRes = array.getResourceId(1, 0)
        mTitleText = array.getString(7)              // 标题文本
        mRightText = array.getString(6)
        mRightIconRes = array.getResourceId(4, 0)
        mExtraText = array.getString(5)
        mRightIcon2Res = array.getResourceId(3, 0)
        // The inflate must come before any synthetic view access such as fl_go_home below, and the
        // array is recycled only after all reads are done.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this)

        array.recycle()

        // The go-home area closes activities through AppActivityManager and, unlike the button
        // setters, has no click limiting.
        fl_go_home.setOnClickListener {
            AppActivityManager.getAppManager().finishAllNotMainActivity()
        }


    }

    // This only ever shows the view: a null or 0 resource leaves the current image and visibility
    // untouched rather than hiding it.
    private fun showIcon(targetView: ImageView, resId: Int?) {
        if (resId != null && resId != 0) {
            targetView.setImageResource(resId)
            targetView.visibility = View.VISIBLE
        }
    }

    // Null or empty content is ignored, so setTitleText(null) keeps the previous title visible
    // instead of clearing it.
    private fun showText(targetView: TextView, content: String?) {
        if (!TextUtils.isEmpty(content)) {
            targetView.text = content
            targetView.visibility = View.VISIBLE
        }
    }

    private fun setShown(targetView: View, isShow: Boolean) {
        if (isShow) {
            targetView.visibility = View.VISIBLE
        } else {
            targetView.visibility = View.GONE
        }
    }

    fun showLoading() {
        iv_load!!.visibility = View.VISIBLE
        if (loadingAnimation != null) {
            loadingAnimation?.start()
        }
    }

    fun hideLoading() {
        // The visibility check makes repeated hides do nothing, so stop is only attempted when the
        // indicator was showing.
        if (iv_load.visibility != View.GONE) {
            iv_load!!.visibility = View.GONE
            if (loadingAnimation != null) {
                loadingAnimation?.stop()
            }
        }
    }

    /**
     * 设置回到首页按钮可见性
     */
    fun setGoHomeVisible(isShow: Boolean) {
        setShown(fl_go_home, isShow)

    }
    /**
     * 设置左侧按钮自身可见
     */
    fun setLeftVisible(isShow: Boolean) {
        setShown(tv_left, isShow)
        setShown(iv_left, isShow)
    }

    /**
     * 设置右侧第一个图片按钮可见
     */

    fun setRightIconVisible(isShow: Boolean): CommonTitleBar {
        setShown(iv_right, isShow)
        return this
    }


    fun setRightIcon2Visible(isShow: Boolean) {
        setShown(iv_right2, isShow)
    }

    /**
     * 设置右侧第一个文本按钮可见
     */
    fun setRightTextVisible(isShow: Boolean): CommonTitleBar {
        setShown(tv_right, isShow)
        return this
    }


    /**
     * 设置右侧全部的功能按钮可见
     */
    fun setRightVisible(isShow: Boolean) {
        // Only iv_right and tv_right are covered; iv_right2 keeps its own visibility.
        setRightIconVisible(isShow)
        setRightTextVisible(isShow)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        //编辑模式下
        if (isInEditMode) {
            return
        }
        //初始化视图数据
        showIcon(iv_left, mLeftIconRes)
        showIcon(iv_right, mRightIconRes)
        showIcon(iv_right2, mRightIcon2Res)
        showText(tv_left, mLeftText)
        showText(tv_title, mTitleText)
        showText(tv_right, mRightText)
    }

    /**
     * 设置左侧按钮的点击监听
     */
    fun setOnLeftBtnClickListener(listener: View.OnClickListener) {
        // Each call replaces the previous listener on this view, and the callback is wrapped with
        // the shared 500 ms interval.
        include_left.setOnClickListener(GlobalLimitClickOnClickListener(listener, clickIntervalMs))
    }


    /**
     * 设置右侧按钮2的点击监听
     */
    fun setOnRightBtn2ClickListener(listener: View.OnClickListener) {
        ll_right2.setOnClickListener(GlobalLimitClickOnClickListener(listener, clickIntervalMs))
    }

    /**
     * 设置右侧按钮的点击监听
     */
    fun setOnRightBtnClickListener(listener: View.OnClickListener) {
        ll_right.setOnClickListener(GlobalLimitClickOnClickListener(listener, clickIntervalMs))
    }

    /**
     * 设置右侧按钮的显示的文本
     */
    fun setRightText(content: String) {
        // The first right icon is hidden even when content is empty and tv_right is left
        // unchanged.
        showText(tv_right, content)
        setShown(iv_right, false)
    }
    /**
     * 设置标题文本内容
     */
    fun setTitleText(title: String?) {
        showText(tv_title, title)
    }


    /**
     * 设置本组合控件布局的总体透明度
     */
    fun setTotalAlpha(endAlpha: Float) {
        // The root, the left, the title and the first right section get the alpha; ll_right2 and
        // fl_go_home get only the root's value.
        alpha = endAlpha
        include_left.alpha = endAlpha
        tv_title.alpha = endAlpha
        ll_right.alpha = endAlpha
    }

    companion object {
        /**
         * 点击一次后，禁止点击的间隔时间 默认500ms
         */
        private var clickIntervalMs = 500L
    }
}
