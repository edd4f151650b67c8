// Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: the page tap listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the tapped image in the list given to setImages, from 0
     */
    void OnBannerClick(int position);
}
