// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4.x, not served).
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A tap on the page showing image number position (0-based).
     */
    void OnBannerClick(int position);
}
