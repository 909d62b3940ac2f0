package com.ap.astronomy.base.utils;

import android.os.Environment;

public class FileUtil {
    /**
     * The app's folder on external storage (compressed videos go here).
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/astronomy";
}
