/*
 * Scales each ViewPager page by its distance from the centre position.
 */
package com.ap.astronomy.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are drawn scaled down to 85%.
 */
public class VpTranform implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // scale = 0.85 + 0.15 × (1 − min(1, |position|)). Position 0 gives 1.0, ±0.5 gives 0.925,
        // and anything at or beyond ±1 gives 0.85.
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
