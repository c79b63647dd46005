/*
 * Lists filter effects as cells of a thumbnail and a name; each thumbnail is the same background
 * image rendered through that filter with GPUImage. The background is cropped to a centred square
 * and shrunk once in the constructor. Each filtered thumbnail is then made the first time its cell
 * is bound and cached by position. The selected position drives an orange frame and orange name
 * colour, and changing it rebinds every cell.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.FilterEffectBean
import com.valtetor.toys52.common.utils.GPUImageFilterTools
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * 滤镜列表：每项是用该滤镜处理过的小图和滤镜名，选中项加橙色边框
 */
class FilterAdapter(
    private val context: Context,
    private val filters: List<FilterEffectBean>,
    background: Bitmap
) : BaseAdapter() {

    private val density = context.resources.displayMetrics.density
    /**
     * Thumbnail side in pixels is 64 dp, so 192 px at density 3.0.
     */
    private val thumbSize = (64 * density).toInt()
    private val thumbSource: Bitmap = centerCropSquare(background, thumbSize)
    /**
     * Holds one cached thumbnail per filter index, filled lazily by getThumb; its size is fixed
     * from the filters list at construction.
     */
    private val thumbs = arrayOfNulls<Bitmap>(filters.size)
    /**
     * Starts at 0, so the first filter shows as selected until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int = filters.size

    override fun getItem(position: Int): Any = filters[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused only if it is a LinearLayout, and its children are read by
        // index: 0 is the image and 1 the name, matching the order in which createItemView adds
        // them.
        val view = convertView as? LinearLayout ?: createItemView()
        val image = view.getChildAt(0) as ImageView
        val name = view.getChildAt(1) as TextView
        image.setImageBitmap(getThumb(position))
        name.text = filters[position].name
        val selected = position == selectedPosition
        image.background = if (selected) selectedFrame() else null
        name.setTextColor(if (selected) ContextCompat.getColor(context, R.color.icon_orange) else ContextCompat.getColor(context, R.color.font_gray))
        return view
    }

    /**
     * Returns the cached bitmap if there is one. Otherwise it renders the thumbnail synchronously
     * with a new GPUImage during getView, so each cell pays the filtering cost once, on its first
     * display.
     */
    private fun getThumb(position: Int): Bitmap {
        thumbs[position]?.let { return it }
        val gpuImage = GPUImage(context)
        gpuImage.setFilter(GPUImageFilterTools.createFilterForType(context, filters[position].type))
        val thumb = gpuImage.getBitmapWithFilterApplied(thumbSource)
        thumbs[position] = thumb
        return thumb
    }

    private fun createItemView(): LinearLayout {
        val padding = (4 * density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The half padding leaves room for the selection stroke drawn as the image's
                // background: at density 3.0 that is 6 px of padding for a 6 px stroke.
                setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
            }, LinearLayout.LayoutParams(thumbSize, thumbSize))
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun selectedFrame() = GradientDrawable().apply {
        setStroke((2 * density).toInt(), ContextCompat.getColor(context, R.color.icon_orange))
    }

    /**
     * Takes the largest centred square and scales it to size by size. For example, a 1080 by 1920
     * source gives side 1080 and offset (0, 420), then a 192 by 192 bitmap at density 3.0.
     */
    private fun centerCropSquare(source: Bitmap, size: Int): Bitmap {
        val side = Math.min(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        return Bitmap.createScaledBitmap(square, size, size, true)
    }
}
