// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.x, not served): two NumberPickers
// (ids hour and min of the app's layout) shown inside the decor view the app hands over.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final View content;
    private final NumberPicker hour;
    private final NumberPicker min;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date == null) options.date = Calendar.getInstance();
        root = new FrameLayout(options.context);
        root.setBackgroundColor(options.outSideColor);
        // Only the layout from setLayoutRes is inflated. The library's TimePickerView inflates its
        // own built-in layout when no custom listener is set, but here a layoutRes of 0 has no
        // fallback.
        content = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = options.gravity;
        root.addView(content, lp);
        content.setClickable(true);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable || !isShowing()) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        // Only the hour and minute pickers are built. The library also has year, month, day and
        // seconds wheels, shown according to type, which this stub never creates.
        hour = setUp(content.findViewById(getId("hour")), 23, options.date.get(Calendar.HOUR_OF_DAY), 3);
        min = setUp(content.findViewById(getId("min")), 59, options.date.get(Calendar.MINUTE), 4);
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    private int getId(String name) {
        return options.context.getResources().getIdentifier(name, "id", options.context.getPackageName());
    }

    private NumberPicker setUp(NumberPicker picker, int max, int value, int type) {
        final String label = options.labels[type];
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(v -> String.format("%02d", v) + label);
        picker.setVisibility(options.type[type] ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && options.textSize > 0) {
            picker.setTextSize(options.textSize * options.context.getResources().getDisplayMetrics().scaledDensity);
        }
        return picker;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    /**
     * Adds the picker to the decor view (withDialog is not used: it is always shown inline).
     */
    public void show(boolean withDialog) {
        if (isShowing()) return;
        options.decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        // The view is removed at once with no exit animation, whereas the library animates the
        // picker out before removing it.
        if (isShowing()) ((ViewGroup) root.getParent()).removeView(root);
    }

    /**
     * Hands the picked time (on the date given by setDate, seconds 0) to the OnTimeSelectListener.
     */
    public void returnData() {
        Calendar c = (Calendar) options.date.clone();
        c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        c.set(Calendar.MINUTE, min.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        options.listener.onTimeSelect(c.getTime(), content);
    }
}
