package com.ap.astronomy.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Loading spinner shown while a request runs.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        // A bare ProgressBar as the content, inside the default dialog frame.
        setContentView(new ProgressBar(context));
    }
}
