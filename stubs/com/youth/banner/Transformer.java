// Stand-in for com.youth.banner.Transformer (Banner 1.4.x, not served): only the Accordion page animation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner's real Transformer offers many more animations.
 */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /**
     * Folds the leaving page towards its outer edge while the coming one unfolds.
     */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) return;
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(1 - Math.abs(position));
        }
    }
}
