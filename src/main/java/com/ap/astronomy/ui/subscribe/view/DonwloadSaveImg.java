/*
 * Fetches an image from a URL on a ThreadManager worker and decodes it into a Bitmap. It then
 * inserts a new MediaStore image row and compresses the bitmap into that row's output stream as a
 * quality-100 JPEG. Finally it posts a toast through a main-looper Handler. The only thing passed
 * from the worker to the main thread is the outcome, turned into a string resource id.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ap.astronomy.R;
import com.ap.astronomy.base.utils.ThreadManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image and saves it into the gallery.
 */
public class DonwloadSaveImg {

    /**
     * Downloads off the main thread, writes the picture as a JPEG into MediaStore's images and
     * toasts the result on the main thread.
     */
    public static void donwloadImg(Context context, String url) {
        // The application context lets the background task and the later toast run without holding
        // on to the context that was passed in.
        Context app = context.getApplicationContext();
        ThreadManager.getInstance().excute(() -> {
            // Stays false if anything throws or the stream does not decode, so every failure path
            // ends in the failure toast.
            boolean saved = false;
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    ContentResolver resolver = app.getContentResolver();
                    ContentValues values = new ContentValues();
                    // The name carries the current millisecond count (astronomy_<millis>.jpg), so
                    // repeated saves get distinct display names.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "astronomy_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        // compress reports whether the write succeeded, and that result alone
                        // decides which toast is shown.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int tip = saved ? R.string.save_image_success : R.string.save_image_fail;
            // Toasts must be shown from the main thread, so the effectively final tip id is posted
            // to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, tip, Toast.LENGTH_SHORT).show());
        });
    }
}
