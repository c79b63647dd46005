/*
 * Shows one album's photos and marks each one found in AlbumDataCenter's shared selection with a
 * numbered badge and a shadow. setImageData swaps in a new album's images, and reloadSelectedDatas
 * re-reads the shared selection; both redraw every cell. Each holder receives this adapter and the
 * click listener at creation. Through the adapter, holders can reach the public getters and the
 * showSelectedState and showNormalState helpers.
 */
package com.valtetor.toys52.ui.photo.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.AlbumItemData
import com.valtetor.toys52.bean.local.AlbumSelectData
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.ui.photo.view.holder.SelectPhotoHolder

class SelectPhotoAdapter :RecyclerView.Adapter<SelectPhotoHolder>() {

    private val logTag = this::class.java.simpleName
    private val testTag = logTag + "test"
    private lateinit var itemView: View
    /**
     * This list is nullable and can be replaced through setImageItems. getImageItems swaps a null
     * for a new empty list, while peekImageItems returns it as is. getItemCount, onBindViewHolder
     * and setImageData assert that it is non-null.
     */
    private var imageItems: MutableList<AlbumItemData>? = ArrayList()
    private var context: Context? = null

    private var itemClickListener: ItemClick? = null

    /**
     * This value is handed to each holder on bind, so a change through setSelectable only reaches
     * cells when they are bound again.
     */
    private var selectable = false

    /**
     * This ends up pointing at the number view of the most recently bound holder.
     */
    private var tvNum: TextView? = null
    /**
     * This is read once when the adapter is built; reloadSelectedDatas refreshes it.
     */
    private var selectedDatas: List<AlbumSelectData>? = AlbumDataCenter.get().albumBeSelected

    /**
     * This is copied from bucketName when the last position is bound, so it names the album whose
     * final cell has been drawn.
     */
    private var displayedBucketName: String? = ""
    private var bucketName: String? = ""


    fun getImageItems(): List<AlbumItemData>? {
        if (imageItems == null)
            imageItems = ArrayList<AlbumItemData>()
        return imageItems
    }

    fun peekImageItems():List<AlbumItemData>? {
        return imageItems
    }

    fun getContext(): Context? {
        return context
    }

    fun getSelectedDatas(): List<AlbumSelectData>? {
        return selectedDatas
    }

    fun getTvNum(): TextView? {
        return tvNum
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    override fun onBindViewHolder(holder: SelectPhotoHolder, position: Int) {
        //复用的holder先重置为未选中状态
        val textViewSelect = holder.tvNum
        val imageShadow = holder.vShadow
        // The cell is reset before matching, since a recycled holder may still show an earlier
        // item's selection.
        showNormalState(textViewSelect, imageShadow)
        holder.setSelectable(selectable)
        val imgData = imageItems!![position]
        TLog.d(logTag,"SelectPhotoHolder  position : $position")
        tvNum = holder.tvNum
        // A photo counts as selected when its imagePath equals an entry's imgUrl. That entry then
        // supplies the badge number.
        for(i in 0 until selectedDatas!!.size){
            if(selectedDatas!![i].imgUrl == imgData.imagePath){

                showSelectedState(holder.tvNum,holder.vShadow,selectedDatas!![i])
            }
        }
        context?.let {
            GlideProxy().with(it).normalLoad(imgData.imagePath)
                ?.into(holder.ivPhoto)
        }
        TLog.e(testTag,"position getItemCount : $position" + "getItemCount() : ${getItemCount()}")
        // For example, with 10 images, binding position 9 sets displayedBucketName.
        if (position == getItemCount() - 1) {
            displayedBucketName = bucketName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPhotoHolder {
        context = parent.context
        itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_photo, parent, false)
        return SelectPhotoHolder(itemView, this, itemClickListener)
    }

    // 重新获取已选数据源
    fun reloadSelectedDatas(){
        selectedDatas = AlbumDataCenter.get().albumBeSelected
        // 刷新适配器
        this.notifyDataSetChanged()
    }

    fun setImageData(imageLists: List<AlbumItemData>, bucketName: String) {
        // The current list is cleared and refilled rather than replaced, so a list given earlier
        // to setImageItems is modified here.
        imageItems!!.clear()
        imageItems!!.addAll(imageLists)
        TLog.e(logTag,"imageList setData :$imageItems")
        this.bucketName = bucketName
        this.notifyDataSetChanged()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setImageItems(imageItems: MutableList<AlbumItemData>?) {
        this.imageItems = imageItems
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setItemClickListener(itemClickListener: ItemClick) {
        this.itemClickListener = itemClickListener
    }

    fun setSelectedDatas(selectedDatas: List<AlbumSelectData>?) {
        this.selectedDatas = selectedDatas
    }

    fun setTvNum(tvNum: TextView?) {
        this.tvNum = tvNum
    }

    interface ItemClick {
        fun onSelectionChanged(selectDatasList:List<AlbumSelectData>)
    }
    fun showSelectedState(view: TextView, vShadow: View, selectData: AlbumSelectData){
        TLog.e(logTag,"将要设置为select textViewSelected : position - $selectData")
        view.setBackgroundResource(R.drawable.yellow_white_stroke_circle)
        // The badge text is the entry's position field.
        view.text = "${selectData.position}"
        vShadow.visibility = View.VISIBLE
    }
    fun showNormalState(view: TextView, vShadow: View) {
        TLog.e("AlbumItemData", "设置为 normal ： ")
        view.setBackgroundResource(R.drawable.shadow_white_stroke_circle)
        view.text = ""
        // GONE also removes the shadow from layout, which undoes showSelectedState on reused
        // cells.
        vShadow.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return imageItems!!.size
    }

}
