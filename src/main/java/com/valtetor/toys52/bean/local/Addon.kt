package com.valtetor.toys52.bean.local

/**
 * 贴纸：id 是贴纸图片的资源 id
 */
class Addon(val id: Int)
