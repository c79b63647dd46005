package com.valtetor.toys52.bean.local.rxbus

/**
 * 刷新关注页面推荐列表
 * @property detailId Int
 */
class RxBusRefreshFollowListRecomdGoodsBean(val detailId: Int)
