// Stand-in for Banner 1.x (com.youth.banner), which no registry serves: only the members this app
// calls.
package com.youth.banner.listener;

/**
 * Told which page was tapped: the index of its image in the list given to Banner.setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
