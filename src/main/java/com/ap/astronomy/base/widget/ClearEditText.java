/*
 * Adds a tap-to-clear icon to an edit field. updateClearIcon puts the icon in the end compound
 * slot only while the field has focus and holds text, and it runs again after every focus or text
 * change. onTouchEvent treats a finger lift over the icon's width at the right edge as a clear
 * request.
 */
package com.ap.astronomy.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while focused with text; tapping the icon clears the text.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform's clear icon is the default until a caller passes another resource.
        setClearDrawable(android.R.drawable.ic_menu_close_clear_cancel);
    }

    public void setClearDrawable(@DrawableRes int res) {
        clearDrawable = ContextCompat.getDrawable(getContext(), res);
        // The icon is a square as tall as one text line, so it lines up with the text.
        int size = getLineHeight();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // clearDrawable is still null if a focus or text callback arrives before the constructor
        // reaches setClearDrawable.
        if (clearDrawable == null) return;
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable end = hasFocus() && length() > 0 ? clearDrawable : null;
        // Only the end slot is replaced; the start, top and bottom drawables are kept as they
        // were.
        setCompoundDrawablesRelative(d[0], d[1], end, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test example: width 500, right padding 20, icon 40, so a lift at x of 440 or more
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Setting empty text fires onTextChanged, which hides the icon again; returning true
            // consumes the event.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
