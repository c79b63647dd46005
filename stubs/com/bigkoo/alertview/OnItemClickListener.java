/* Stand-in for bigkoo AlertView (com.bigkoo.alertview), written from this app's callers. */
package com.bigkoo.alertview;

/** Told which button was tapped: destructive buttons first, then the others, from 0; cancel is -1. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
