/*
 * Supplies cells for a list of Addon stickers, each showing an image loaded from the sticker's id.
 * The first time getView builds a cell, it inflates the view and attaches an EffectHolder to it as
 * the view's tag. For recycled views, getView reads that tag back, and bindSticker then fills the
 * cell through the holder. The background view is hidden on every bind.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.Addon
import com.valtetor.toys52.common.utils.GlideProxy

class StickerToolAdapter(mContext:Context,filterUris:List<Addon>): BaseAdapter(){

    var context: Context = mContext

    /**
     * This property is public and can be reassigned. getCount and getItem read it on each call, so
     * a new list appears once the view refreshes.
     */
    var addons: List<Addon> = filterUris
    override fun getCount(): Int {
        return addons.size
    }

    override fun getItem(position: Int): Any {
        return addons[position]
    }

    /**
     * Item ids are just positions, so an id can point to a different sticker after addons changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val effectHolder: EffectHolder

        if(convertView == null){
            // With a null parent, the layout params on the item layout's root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_bottom_tool, null)!!
            effectHolder = EffectHolder()
            effectHolder.setEffectImage(view.findViewById<View>(R.id.effect_image) as ImageView)
            effectHolder.setEffectBackground(view.findViewById<View>(R.id.effect_background) as ImageView)
            // The holder is stored on the view so that a recycled convertView can skip the
            // findViewById lookups.
            view.tag = effectHolder
        } else {
            view = convertView
            // The cast assumes every recycled view was built by this method and carries an
            // EffectHolder tag.
            effectHolder = convertView.tag as EffectHolder
        }

        val sticker = getItem(position) as Addon

        return bindSticker(view, effectHolder, sticker)
    }

    private fun bindSticker(convertView: View, holder: EffectHolder, sticker: Addon): View {
        // The background is hidden on each bind because the view may be recycled. The non-null
        // assertions depend on getView having set both image views.
        holder.getEffectBackground()!!.visibility = View.GONE
        GlideProxy().with(context).load(sticker.id)?.into(holder.getEffectImage()!!)

        return convertView
    }

    /**
     * Holds the two image views of one cell.
     */
    inner class EffectHolder {
        private var effectImage: ImageView? = null
        private var effectBackground: ImageView? = null

        fun getEffectBackground(): ImageView? {
            return effectBackground
        }

        fun getEffectImage(): ImageView? {
            return effectImage
        }

        fun setEffectBackground(effectBackground: ImageView?) {
            this.effectBackground = effectBackground
        }

        fun setEffectImage(effectImage: ImageView?) {
            this.effectImage = effectImage
        }
    }
}
