// Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4.x, not served): how Banner fills a page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike Banner's, lacks createImageView.
 */
public abstract class ImageLoader {

    /**
     * Shows one banner item (path is an element of Banner.setImages) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
