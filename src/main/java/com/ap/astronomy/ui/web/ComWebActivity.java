package com.ap.astronomy.ui.web;

import android.content.Context;
import android.content.Intent;

import com.ap.astronomy.ui.WebActivity;

/**
 * 通用网页 (the bundled user agreement, banner links), shown by WebActivity.
 */
public class ComWebActivity extends WebActivity {
    /**
     * @param showTitle whether the title bar (back and the page's title) is shown
     */
    public static void start(Context context, String url, boolean showTitle) {
        // The extras "url" and "showTitle" are the screen's whole input; WebActivity must read the
        // same keys.
        context.startActivity(new Intent(context, ComWebActivity.class).putExtra("url", url).putExtra("showTitle", showTitle));
    }
}
