/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Only the header-moving callback exists here; the real class gives empty bodies to all of the
 * library's refresh, load-more and header and footer callbacks.
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                               int maxDragHeight) {
    }
}
