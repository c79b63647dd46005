/*
 * Loads the first pending album image with Glide, shows it in a GPU image view, and lists the
 * local filter effects with that image as their preview. Picking a row applies that filter to the
 * view. Pressing save captures the filtered view into a bitmap and writes it to a timestamped JPEG
 * through an Rx pipeline. Once the path arrives, it replaces the image URL of the matching
 * selected album entry, posts a FilterHandleChangeBean with that index, and closes the screen.
 */
package com.valtetor.toys52.ui.photo.view.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valtetor.toys52.R
import com.valtetor.toys52.bean.local.FilterHandleChangeBean
import com.valtetor.toys52.common.rx.RxBus
import com.valtetor.toys52.common.rx.RxHttpReponseCompat
import com.valtetor.toys52.common.utils.AlbumDataCenter
import com.valtetor.toys52.common.utils.Constants
import com.valtetor.toys52.common.utils.EffectService
import com.valtetor.toys52.common.utils.GPUImageFilterTools
import com.valtetor.toys52.common.utils.GlideProxy
import com.valtetor.toys52.common.utils.TLog
import com.valtetor.toys52.common.utils.ToastUtil
import com.valtetor.toys52.common.utils.filterutils.ImageUtils
import com.valtetor.toys52.common.utils.filterutils.TimeUtils
import com.valtetor.toys52.ui.base.view.activity.BaseAlbumActivity
import com.valtetor.toys52.ui.photo.view.adapter.FilterAdapter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_album_filter.*
import java.util.Date

class FilterPhoto2Activity : BaseAlbumActivity() {
    /**
     * Plain bitmap made from the loaded image. It is the preview background for every filter row
     * and the fallback when capturing the view is interrupted.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Index into albumBeSelected, copied from the first albumWillBe entry. The saved path is
     * written at this index and sent in the change event.
     */
    private var selectPosition: Int = 0

    /**
     * Row 0 is checked at setup without applying any filter, so the view starts with the
     * unfiltered image.
     */
    private fun setupFilterList(smallImageBackgroud: Bitmap) {
        val filterEffectBeans = EffectService.getInst().localFilters
        val tempAdapter = FilterAdapter(this@FilterPhoto2Activity, filterEffectBeans, smallImageBackgroud)
        list_tools.setAdapter(tempAdapter)
        list_tools.setItemChecked(0, true)
        list_tools.setSelection(0)
        list_tools.setOnItemClickListener { parent, view, position, id ->
            if (tempAdapter.getSelectedPosition() == position)
                return@setOnItemClickListener
            tempAdapter.setSelectedPosition(position)
            // The filter is created from the tapped entry's type, which works because the adapter
            // and this lookup share the same list and positions.
            val filter = GPUImageFilterTools.createFilterForType(this@FilterPhoto2Activity, filterEffectBeans[position].type)
            giv_list_desc.setFilter(filter)
            val adjuster: GPUImageFilterTools.FilterAdjuster = GPUImageFilterTools.FilterAdjuster(filter)
            adjuster.canAdjust()
        }
    }




    /**
     * 在后台保存图片，成功后更新所选图片的地址并关闭页面
     *
     * @param newBitmap 最终生成的bitmap
     */
    private fun saveBitmap(newBitmap: Bitmap) {
        TLog.e(getLogTag(), "save newBitmap start : $newBitmap")

        var observable = Observable.create<String> {
            // The file name is the current time to the second, so names differ only between saves
            // in different seconds.
            val path = ImageUtils.saveToFile(Constants.APP_IMAGE + "/" + TimeUtils.dtFormat(Date(), "yyyyMMddHHmmss") + ".jpeg", false, newBitmap)
            // Only the path is emitted; completion is never signalled, so onNext does all the
            // work.
            it.onNext(path)
        }

        var observer = object : Observer<String> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(s: String) {
                TLog.e(getLogTag(), "save successed path :$s")
                // The new path overwrites the entry's URL, so later readers of AlbumDataCenter see
                // the filtered file.
                AlbumDataCenter.get().albumBeSelected[selectPosition].imgUrl = s
                RxBus.getInstance()?.post(FilterHandleChangeBean(selectPosition))
                hideLoading()
                finish()
            }

            override fun onError(e: Throwable) {
                ToastUtil.showShortToast("图片保存失败")
            }
        }
        // Threading and subscription lifetime come from this transformer rather than from the
        // observable itself.
        observable.compose(RxHttpReponseCompat.normalTransformerBindLife(this))
                .subscribe(observer)
    }


    fun captureAndSave() {
        // The output matches the view's full size, including padding.
        val bitmap = Bitmap.createBitmap(giv_list_desc.width, giv_list_desc.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, giv_list_desc.width.toFloat(), giv_list_desc.height.toFloat())
        try {
            // The capture is scaled into the whole rect. If it is interrupted, the unfiltered
            // source is drawn instead, so the saved image then has no filter.
            canvas.drawBitmap(giv_list_desc.capture(), null, rect, null)
        } catch (e: InterruptedException) {
            canvas.drawBitmap(sourceBitmap!!, null, rect, null)
            e.printStackTrace()
        }
        saveBitmap(bitmap)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_album_filter
    }

    override fun initAlbumView() {
        bindAlbumActivity(this@FilterPhoto2Activity)
        val albumDataList = AlbumDataCenter.get().albumWillBe

        // Only the first pending entry is used. When the list is empty nothing loads and no filter
        // list is built, but the save button is still wired.
        if (albumDataList.isNotEmpty()) {
            val url = albumDataList[0].imgUrl
            selectPosition = albumDataList[0].position
            TLog.e(getLogTag(), "FilterPhoto2Activity initView4Album selectPosition : $selectPosition")
            GlideProxy().with(this).load(url)?.into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The bounds are the view's content area inside its padding.
                    resource.setBounds(0, 0, giv_list_desc.width-giv_list_desc.paddingLeft-giv_list_desc.paddingRight,
                            giv_list_desc.height-giv_list_desc.paddingTop-giv_list_desc.paddingBottom)
                    sourceBitmap = drawableToBitmap(resource)
                    giv_list_desc.setImage(sourceBitmap)
                    setupFilterList(sourceBitmap!!)
                }

            })
        }

        albumSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                captureAndSave()
            }
        })
    }


    fun drawableToBitmap(drawable: Drawable): Bitmap {
        var width = drawable.intrinsicWidth; //获取drawable的宽
        var height = drawable.intrinsicHeight; //获取drawable的高
        // RGB_565 has no alpha channel, so it is chosen only for opaque drawables; anything with
        // transparency uses ARGB_8888.
        var config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565;
        var bitmap = Bitmap.createBitmap(width, height, config); //创建对应的bitmap
        var canvas = Canvas(bitmap); //创建对应bitmap的画布
        // The drawable is redrawn at its intrinsic size, so the bitmap keeps the drawable's own
        // dimensions whatever bounds were set earlier.
        drawable.setBounds(0, 0, width, height); //设置drawable的范围
        drawable.draw(canvas); //把drawable内容画到画布中
        return bitmap;
    }

}
