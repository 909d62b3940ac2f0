package com.ap.astronomy.ui.orderdetail;

import android.content.Context;
import android.content.Intent;

import com.ap.astronomy.ui.WebActivity;

/**
 * 观测直播 (the order's live page), shown by WebActivity.
 */
public class WebViewActivity extends WebActivity {
    public static void start(Context context, String url) {
        // Opens this screen with the page address in the "url" extra. A null url is put as it is.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }
}
