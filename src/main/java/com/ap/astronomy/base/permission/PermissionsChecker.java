/*
 * The dialog's positive button calls startAppSettings, which opens the system app-details page for
 * the package name given at construction. Cancel only closes the dialog.
 */
package com.ap.astronomy.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Explains that permissions are missing and offers the app's settings page to grant them.
 */
public class PermissionsChecker {
    /**
     * Context used to launch settings; it may differ from the Activity that hosts the dialog.
     */
    private final Context context;
    private final String packageName;

    public PermissionsChecker(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public void showMissingPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限（相机、存储），部分功能无法使用。\n请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> startAppSettings())
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
