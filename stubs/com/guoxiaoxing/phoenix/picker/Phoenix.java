// Stand-in for com.guoxiaoxing.phoenix.picker.Phoenix (Phoenix picker, not served): starts a PhoenixOption and
// reads the system picker's answer back as local files.
package com.guoxiaoxing.phoenix.picker;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Phoenix {

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /**
     * The picked items (data or clipData of the picker's answer), at most the maxPickNumber asked for, each copied
     * into the app's cache dir so it has a file path. An item that cannot be read is left out.
     */
    public static List<MediaEntity> result(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<MediaEntity> list = new ArrayList<>();
        ContentResolver resolver = PhoenixOption.appContext.getContentResolver();
        File dir = new File(PhoenixOption.appContext.getCacheDir(), "phoenix");
        dir.mkdirs();
        for (int i = 0; i < uris.size() && list.size() < PhoenixOption.pickLimit; i++) {
            Uri uri = uris.get(i);
            String mime = resolver.getType(uri);
            boolean video = mime != null && mime.startsWith("video/");
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File file = new File(dir, System.currentTimeMillis() + "_" + i + "." + (ext != null ? ext : video ? "mp4" : "jpg"));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                list.add(new MediaEntity(file.getPath(), video ? MimeType.ofVideo() : MimeType.ofImage(), uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
