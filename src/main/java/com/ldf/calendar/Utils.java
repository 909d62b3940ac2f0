package com.ldf.calendar;

import android.content.Context;

public class Utils {

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dpi2px(Context context, float dpi) {
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
