/*
 * Holds a single detailId Int. As a plain class, its equality is by reference.
 */
package com.valtetor.toys52.bean.local.rxbus

class RxBusRefreshCommentListBean(val detailId: Int)
