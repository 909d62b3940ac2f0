package com.ap.astronomy.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.DrawableRes;

/**
 * Sharing through Android's share sheet.
 */
public class Helper {
    /**
     * Created eagerly; Helper has no fields, so one instance serves every caller.
     */
    private static final Helper INSTANCE = new Helper();

    public static Helper getHelp() {
        return INSTANCE;
    }

    /**
     * Opens the share sheet with the title as subject and the text followed by the url.
     * imageUrl and icon are not used by the system share sheet.
     */
    public CustomShareListener shareOpen(Activity activity, String url, String title, String text, String imageUrl,
                                         @DrawableRes int icon, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The url follows the text on its own line: text "Look" and url "u" give "Look\nu".
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        // The chooser always opens, with the title as its header.
        activity.startActivity(Intent.createChooser(intent, title));
        // The callback is not called here; the handle only holds it.
        return new CustomShareListener(callback);
    }
}
