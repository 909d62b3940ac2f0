package com.ap.astronomy.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens; BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Holds strong references to each screen until removeActivity is called.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry, and does nothing if the screen is absent.
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy, so the list can change during the loop without
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only; subclasses are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
