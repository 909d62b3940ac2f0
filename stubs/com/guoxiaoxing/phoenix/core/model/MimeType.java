// Stand-in for com.guoxiaoxing.phoenix.core.model.MimeType (Phoenix picker, not served): the file kinds.
package com.guoxiaoxing.phoenix.core.model;

public class MimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
