/*
 * Turns a FilterType into a GPUImage filter. NORMAL gives the plain pass-through GPUImageFilter,
 * and every other type gives a tone curve filter loaded from its asset file. FilterAdjuster
 * reports whether a filter has a strength to tune, which is false for both kinds made here.
 */
package com.valtetor.toys52.common.utils

import android.content.Context
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter
import java.io.IOException

object GPUImageFilterTools {

    /**
     * 滤镜类型：NORMAL 为原图，ACV_* 为曲线滤镜，曲线文件在 assets 的 [acvFile]
     */
    enum class FilterType(val acvFile: String?) {
        NORMAL(null),
        ACV_AIMEI("filter/aimei.acv"),
        ACV_DANLAN("filter/danlan.acv"),
        ACV_DANHUANG("filter/danhuang.acv"),
        ACV_FUGU("filter/fugu.acv"),
        ACV_GAOLENG("filter/gaoleng.acv"),
        ACV_HUAIJIU("filter/huaijiu.acv"),
        ACV_JIAOPIAN("filter/jiaopian.acv"),
        ACV_KEAI("filter/keai.acv"),
        ACV_LOMO("filter/lomo.acv"),
        ACV_MORENJIAQIANG("filter/morenjiaqiang.acv"),
        ACV_NUANXIN("filter/nuanxin.acv"),
        ACV_QINGXIN("filter/qingxin.acv"),
        ACV_RIXI("filter/rixi.acv"),
        ACV_WENNUAN("filter/wennuan.acv")
    }

    fun createFilterForType(context: Context, type: FilterType): GPUImageFilter {
        // A null acvFile returns here, so only NORMAL gets the plain filter.
        val acvFile = type.acvFile ?: return GPUImageFilter()
        val filter = GPUImageToneCurveFilter()
        try {
            // use closes the asset stream after the curve is read, even when reading fails.
            context.assets.open(acvFile).use { filter.setFromCurveFileInputStream(it) }
        } catch (e: IOException) {
            // 没有曲线文件时滤镜保持原图
            TLog.w("GPUImageFilterTools", "no curve file $acvFile")
        }
        return filter
    }

    /**
     * 滤镜强度调节：原图和曲线滤镜都没有可调的参数
     */
    class FilterAdjuster(filter: GPUImageFilter) {
        /**
         * This is an exact class check. A subclass of GPUImageFilter counts as adjustable, the
         * base class does not, and tone curve filters are excluded by the instanceof test. So
         * createFilterForType(context, NORMAL) gives false, and so does any ACV type.
         */
        private val adjustable = filter.javaClass != GPUImageFilter::class.java &&
                filter !is GPUImageToneCurveFilter

        fun canAdjust(): Boolean = adjustable
    }
}
