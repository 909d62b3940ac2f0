/*
 * Singleton wrapper over Glide that loads URLs into image views, either plain, with a placeholder,
 * or cropped to a circle.
 */
package com.ap.astronomy.base.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        // The same drawable is shown while loading and when loading fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads the image cropped to a circle (avatars).
     */
    public void loadImageRound(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
