package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of month pages; page CURRENT_DAY_INDEX is the adapter's seed month, each page to the right one month
 * later.
 */
public class MonthPager extends ViewPager {
    /**
     * The adapter's page count is twice this, and its ring of 3 puts page 1000 on view 1000 % 3 =
     * 1.
     */
    public static int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;
    private boolean scrollable = true;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height of the pager in pixels.
     */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a set height overrides the parent's spec; 0 leaves it.
        if (viewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Whether swiping changes the month (setCurrentItem always does).
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable, swipes are neither intercepted nor handled, so touches reach the
        // day cells.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    /**
     * Moves offset months (-1 back, 1 forward).
     */
    public void selectOtherMonth(int offset) {
        // ViewPager clamps the item to the adapter's page range.
        setCurrentItem(getCurrentItem() + offset);
    }

    /**
     * Page change callbacks of the month pager.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
