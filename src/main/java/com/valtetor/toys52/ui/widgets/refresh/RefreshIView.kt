package com.valtetor.toys52.ui.widgets.refresh

/**
 * 定义刷新控件行为的接口
 */
interface RefreshIView {

    /**
     * 设置下拉拖动监听
     * @param dragListener 界面需要根据下拉距离实现的动效
     */
    fun setOnToysDragListener(dragListener: (isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int)->Unit)

    /**
     * 通知列表接口请求完成, 结束刷新和加载更多状态
     */
    fun onRequestComplete()

    /**
     * 刷新请求失败后调用
     */
    fun onRefreshFailed()

    /**
     * 加载更多请求成功后调用
     */
    fun onLoadMoreSuccess()

    /**
     * 加载更多失败后调用
     */
    fun onLoadMoreError()

    /**
     * 重置刷新状态
     */
    fun finishRefresh()

    /**
     * 设置刷新监听
     */
    fun setRefreshEventListener(refreshListener: RefreshEventListener?)

    /**
     * 控制下拉刷新自己实现的下拉效果的拖动阻尼
     */
    fun setHeadDragRate(rate: Float)
}
