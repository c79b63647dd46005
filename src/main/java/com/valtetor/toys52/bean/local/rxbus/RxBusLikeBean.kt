/*
 * Wraps a single LikeResponseBean in an immutable holder that adds no other fields or logic.
 */
package com.valtetor.toys52.bean.local.rxbus

import com.valtetor.toys52.bean.responsebean.LikeResponseBean

class RxBusLikeBean(val likeResBean: LikeResponseBean)
