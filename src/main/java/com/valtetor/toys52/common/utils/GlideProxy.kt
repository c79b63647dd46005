/*
 * Wraps a Glide request manager so that a caller picks a lifecycle source once through a with
 * overload and then builds a request with one of the load methods. The chosen manager stays in
 * mGlideRequests. Until a with call sets it, or when a fragment has no context, every load method
 * returns null.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valtetor.toys52.R
import com.valtetor.toys52.common.imageloader.GlideApp
import com.valtetor.toys52.common.imageloader.GlideRequest
import com.valtetor.toys52.common.imageloader.GlideRequests

class GlideProxy {
    private var mGlideRequests: GlideRequests? = null

    fun with(fragment: Fragment): GlideProxy {
        mGlideRequests = fragment.context?.let { GlideApp.with(it) }
        return this
    }

    fun with(context: Context): GlideProxy {
        mGlideRequests = GlideApp.with(context)
        return this
    }

    fun with(activity: FragmentActivity): GlideProxy {
        mGlideRequests = GlideApp.with(activity)
        return this
    }


    fun asBitmap(): GlideRequest<Bitmap>? {
        return mGlideRequests?.asBitmap()
    }

    fun load(bytes: ByteArray?): GlideRequest<Drawable>? {
        return mGlideRequests?.load(bytes)
    }

    fun load(bitmap: Bitmap): GlideRequest<Drawable>? {
        return mGlideRequests?.load(bitmap)
    }

    /**
     * Resource and URL loads turn off the transition animation, while byte-array and bitmap loads
     * keep it.
     */
    fun load(resId: Int): GlideRequest<Drawable>? {
        return mGlideRequests?.load(resId)?.dontAnimate()
    }

    fun load(imgUrl: String?): GlideRequest<Drawable>? {
        return mGlideRequests?.load(imgUrl)?.dontAnimate()
    }

    fun loadAvatar(imgUrl: String?): GlideRequest<Drawable>? {
        return mGlideRequests?.load(imgUrl)?.dontAnimate()?.error(com.valtetor.toys52.R.mipmap.civ_nomal)
    }

    /**
     * Shows the same mipmap both while loading and when the load fails.
     */
    fun normalLoad(imgUrl: String?): GlideRequest<Drawable>? {
        return mGlideRequests?.load(imgUrl)?.dontAnimate()?.error(com.valtetor.toys52.R.mipmap.toys)
            ?.placeholder(com.valtetor.toys52.R.mipmap.toys)
    }

    /**
     * Adds a center crop on top of normalLoad's placeholder and error image.
     */
    fun normalLoadCenterCrop(imgUrl: String?): GlideRequest<Drawable>? {
        return normalLoad(imgUrl)?.centerCrop()
    }
}
