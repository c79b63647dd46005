/*
 * Read-only accessors over Locale and android.os.Build, evaluated again on every read. They give
 * the default language code, the available locales, and the device's model, brand, board, user,
 * product, device name, manufacturer, SDK level and release string.
 */
package com.valtetor.toys52.common.utils

import android.os.Build

import java.util.Locale

object DeviceUtils {
    //语言
    val deviceDefaultLanguage: String
        get() = Locale.getDefault().language//首选语言

    val deviceSupportLanguage: Array<Locale>
        get() = Locale.getAvailableLocales()//支持语言


    val deviceModel: String //设备型号
        get() = Build.MODEL
    val deviceBrand: String //设备品牌名称
        get() = Build.BRAND

    //板
    val deviceBoard: String
        get() = Build.BOARD

    //用户
    val deviceSerial: String
        get() = Build.USER

    //设备产品
    val deviceProduct: String
        get() = Build.PRODUCT

    //设备工程名
    val deviceDevice: String
        get() = Build.DEVICE

    //制造商
    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    //当前SDK版本号
    val deviceSDk: Int
        get() = Build.VERSION.SDK_INT

    //当前系统版本
    val deviceAndroidVersion: String
        get() = Build.VERSION.RELEASE
}
