/*
 * Carries a user id and a follow flag. As a plain class, instances compare by reference.
 */
package com.valtetor.toys52.bean.local.rxbus

class RxBusFollowBean(val isFollowedByMe: Boolean, val userId: Int)
