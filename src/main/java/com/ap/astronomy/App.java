package com.ap.astronomy;

import android.app.Application;

import com.ap.astronomy.base.retrofit.RetrofitHelper;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The application: initialises LeanCloud (server RetrofitHelper.server(), results delivered on the
 * main thread). LeanCloud creates its client at the first call and keeps that server for the process.
 */
public class App extends Application {
    public static final String LC_APP_ID = "YOUR_LC_APP_ID";
    public static final String LC_APP_KEY = "YOUR_LC_APP_KEY";

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, so nothing may use it before onCreate.
        instance = this;
        initLeanCloud();
    }

    private void initLeanCloud() {
        // Persistent stores go under files/leancloud/; the file and query caches go under the
        // cache directory, which the system may clear.
        String files = getFilesDir().getAbsolutePath() + "/leancloud/";
        String cache = getCacheDir().getAbsolutePath() + "/leancloud/";
        AppConfiguration.configCacheSettings(files + "persist", files + "data", cache + "file",
                cache + "query", files + "command", files + "stats", new InMemorySetting());
        // Configured before initialize so the client is built with these cache paths and the
        // main-thread scheduler.
        AppConfiguration.config(true, AndroidSchedulers::mainThread);
        AVOSCloud.initialize(LC_APP_ID, LC_APP_KEY, RetrofitHelper.server());
    }

    /**
     * The package name (for the app's settings page).
     */
    public String getPackage() {
        return getPackageName();
    }
}
