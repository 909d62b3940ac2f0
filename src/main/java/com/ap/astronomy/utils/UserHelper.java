/*
 * Keeps one UserEntity as Gson JSON under a single key in the private "user" preferences file.
 * getUserInfo parses it back, save and update overwrite it, and clear removes it. isEmail is a
 * separate format check.
 */
package com.ap.astronomy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ap.astronomy.entity.UserEntity;
import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * The logged-in user, kept as JSON in SharedPreferences; none stored means logged out.
 */
public class UserHelper {
    private static final String PREFS = "user";
    private static final String KEY_USER = "user_info";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when logged out.
     */
    public static UserEntity getUserInfo(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // A missing key means logged out. A new Gson is built on each call, and the stored JSON
        // must fit UserEntity.
        return json == null ? null : new Gson().fromJson(json, UserEntity.class);
    }

    public static void saveUserInfo(Context context, UserEntity user) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void updateUserInfo(Context context, UserEntity user) {
        // Replaces the whole stored user rather than merging fields.
        saveUserInfo(context, user);
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
