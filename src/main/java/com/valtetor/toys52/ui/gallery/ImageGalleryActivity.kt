/*
 * Full-screen pager over a list of image URLs taken from the intent. initView reads the URLs and
 * the start position, installs GalleryAdapter and a page listener that keeps the "n/m" indicator
 * up to date, and then moves to the start page. The adapter builds one ImageView per page, loads
 * it through GlideProxy and removes it in destroyItem. Tapping any image finishes the activity.
 */
package com.valtetor.toys52.ui.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valtetor.toys52.R
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.ui.base.view.activity.BaseActivity

/**
 * 全屏看图: the images of IMG_URL, starting at POSITION, with an "n/m" indicator; a tap closes it.
 */
class ImageGalleryActivity : BaseActivity() {

    private var imgUrls: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_image_gallery
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra gives an empty list, so the pager has no pages and the indicator stays
        // blank.
        imgUrls = intent.getStringArrayListExtra(Constants.IntentName.IMG_URL) ?: ArrayList()
        val position = intent.getIntExtra(Constants.IntentName.POSITION, 0)

        val viewPager = findViewById<ViewPager>(R.id.vp_gallery)
        viewPager.adapter = GalleryAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndicator(position)
            }
        })
        // An out-of-range position falls back to the first page; for example, position 7 with 3
        // URLs starts at 0 and shows "1/3".
        val start = if (position in imgUrls.indices) position else 0
        viewPager.currentItem = start
        showIndicator(start)
    }

    private fun showIndicator(position: Int) {
        findViewById<TextView>(R.id.tv_indicator).text =
                if (imgUrls.isEmpty()) "" else "${position + 1}/${imgUrls.size}"
    }

    private inner class GalleryAdapter : PagerAdapter() {
        override fun getCount(): Int = imgUrls.size

        /**
         * The object returned for each page is the ImageView itself, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnClickListener { finish() }
            container.addView(imageView)
            // If normalLoad returns null, no load is started and the page stays empty; a tap still
            // closes the gallery.
            GlideProxy().with(this@ImageGalleryActivity).normalLoad(imgUrls[position])?.into(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
