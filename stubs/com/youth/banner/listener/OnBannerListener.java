/* Stand-in for youth banner 1.x (com.youth.banner), written from this app's callers. */
package com.youth.banner.listener;

/** Told the position (in the list given to setImages) of the image tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
