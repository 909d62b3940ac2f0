package com.ap.astronomy.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard in screens where adjustResize has no effect (full screen /
 * translucent status bar): the content's height follows the visible part of the window.
 */
public class SoftHideKeyBoardUtil {
    private final View child;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    /**
     * No reference is kept; the instance stays alive through the layout listener it registers on
     * the content's first child.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Only a changed visible bottom leads to a relayout, so the requestLayout below cannot
        // keep retriggering this listener.
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = child.getRootView().getHeight();
            // The keyboard counts as shown when it covers over a quarter of the root height. For
            // example, a 2000px root with a visible bottom of 1400 leaves 600, which is more than
            // 500.
            if (fullHeight - usableHeightNow > fullHeight / 4) {
                // keyboard shown
                params.height = usableHeightNow;
            } else {
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            child.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
