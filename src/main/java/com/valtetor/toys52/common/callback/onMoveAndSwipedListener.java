/*
 * Callback for list items being dragged to a new position or swiped away.
 */
package com.valtetor.toys52.common.callback;

public interface onMoveAndSwipedListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
