// Stand-in for com.guoxiaoxing.phoenix.core.model.MediaEntity (Phoenix picker, not served): one picked file.
package com.guoxiaoxing.phoenix.core.model;

import android.net.Uri;

public class MediaEntity {
    private final String finalPath;
    private final int fileType;
    /** Where the file was picked from (null if unknown); previews open it. */
    private final Uri uri;

    public MediaEntity(String finalPath, int fileType) {
        this(finalPath, fileType, null);
    }

    public MediaEntity(String finalPath, int fileType, Uri uri) {
        this.finalPath = finalPath;
        this.fileType = fileType;
        this.uri = uri;
    }

    /**
     * Path of the local copy of the file.
     */
    public String getFinalPath() {
        return finalPath;
    }

    /**
     * MimeType.ofImage() or MimeType.ofVideo().
     */
    public int getFileType() {
        return fileType;
    }

    public Uri getUri() {
        return uri;
    }
}
