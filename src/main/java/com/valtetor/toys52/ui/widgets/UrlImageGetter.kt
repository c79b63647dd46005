/*
 * Supplies images for Html-parsed text: getDrawable returns an empty drawable at once, and Glide
 * fills it later with a bitmap scaled to the screen width. When the bitmap arrives, the drawable
 * gets real bounds and the TextView's text is set again so the image takes up space.
 */
package com.valtetor.toys52.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.TLog

/**
 * 支持Html显示图片的控件
 */
class UrlImageGetter(var container: TextView, var context: Context) : Html.ImageGetter {
    var tag = UrlImageGetter::class.java.simpleName
    var displayWidth = 0
    override fun getDrawable(source: String): Drawable {
        // Starts with empty bounds, so the image occupies no space until loading finishes.
        val drawable = UrlDrawable()
        GlideProxy().with(context).asBitmap()?.load(source)?.into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                TLog.d(tag, "Glide : " + bitmap.width + " Height : " + bitmap.height)
                // One factor for both axes keeps the aspect ratio: on a 1080-pixel screen a
                // 540x300 bitmap scales by 2.0 to 1080x600, and wider images shrink.
                val widthScale = displayWidth.toFloat() / bitmap.width.toFloat()
                val imageMatrix = Matrix()
                imageMatrix.postScale(widthScale, widthScale)
                val scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    imageMatrix, true
                )
                drawable.loadedBitmap = scaledBitmap
                drawable.setBounds(0, 0, scaledBitmap.width, scaledBitmap.height)
                container.invalidate()
                // Assigning the text again makes the TextView lay out with the new bounds;
                // invalidate alone only redraws.
                container.text = container.text
            }
        })
        return drawable
    }


    inner class UrlDrawable : BitmapDrawable()
    {
        var loadedBitmap: Bitmap? = null
        /**
         * Draws nothing until the bitmap is set, then paints it at canvas origin 0,0 without
         * reading the bounds.
         */
        override fun draw(canvas: Canvas) {
            if (loadedBitmap != null) {
                canvas.drawBitmap(loadedBitmap!!, 0f, 0f, paint)
            }
        }
    }

    init {
        val resources = context.resources
        val metrics = resources.displayMetrics
        displayWidth = metrics.widthPixels
    }
}
