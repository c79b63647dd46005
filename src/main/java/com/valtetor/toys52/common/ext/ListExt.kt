package com.valtetor.toys52.common.ext

/**
 * 下标越界时返回 null
 */
fun <T> List<T>.safeGet(index: Int): T? = if (index in indices) get(index) else null
