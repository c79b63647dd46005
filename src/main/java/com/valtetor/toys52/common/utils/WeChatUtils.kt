package com.valtetor.toys52.common.utils

/**
 * 微信相关的工具类
 */
object WeChatUtils
