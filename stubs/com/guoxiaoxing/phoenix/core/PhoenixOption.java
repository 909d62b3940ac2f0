// Stand-in for com.guoxiaoxing.phoenix.core.PhoenixOption (Phoenix picker, not served): picks through the system
// picker (ACTION_GET_CONTENT) and previews with ACTION_VIEW.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {
    public static final int THEME_DEFAULT = 0;
    /** start() type that opens the picker; any other type previews the picked list. */
    private static final int TYPE_PICK = 1;
    /** Kept by start() for Phoenix.result, which gets no Context. */
    public static Context appContext;
    /** The maxPickNumber of the last pick, kept by start() for Phoenix.result. */
    public static int pickLimit = 1;

    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    /**
     * The theme is ignored because the system picker brings its own look.
     */
    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    // The options below shape the library's own picker screen; the system picker has no use for them.

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption recordVideoTime(int seconds) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enable) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enable) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enable) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enable) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int kb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enable) {
        return this;
    }

    /**
     * The items picked before: previewed by a start() that is not a pick (a new pick replaces them).
     */
    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        this.pickedMediaList = pickedMediaList;
        return this;
    }

    /**
     * type 1 opens the system picker for the file type (several items when maxPickNumber > 1), answered in
     * activity.onActivityResult with requestCode (read it with Phoenix.result); other types open the first
     * picked item in a viewer.
     */
    public void start(Activity activity, int type, int requestCode) {
        appContext = activity.getApplicationContext();
        String mime = fileType == MimeType.ofVideo() ? "video/*" : "image/*";
        if (type == TYPE_PICK) {
            pickLimit = maxPickNumber;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mime).addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
            activity.startActivityForResult(intent, requestCode);
        } else if (!pickedMediaList.isEmpty()) {
            MediaEntity first = pickedMediaList.get(0);
            Uri uri = first.getUri() != null ? first.getUri() : Uri.fromFile(new File(first.getFinalPath()));
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, first.getFileType() == MimeType.ofVideo() ? "video/*" : "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) { // no viewer installed
                e.printStackTrace();
            }
        }
    }
}
