/*
 * Callbacks fired by the layout on pull-to-refresh and load-more.
 */
package com.valtetor.toys52.ui.widgets.refresh

/**
 * RefreshIView 需要绑定的刷新事件监听器
 */
interface RefreshEventListener {


    fun onRefresh()

    fun onLoadMore()

}
