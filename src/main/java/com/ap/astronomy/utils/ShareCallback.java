/*
 * Receives a share's type and a result string with an int success flag.
 */
package com.ap.astronomy.utils;

public interface ShareCallback {
    void onShareType(String type);

    void onShareResult(String str, int isSuccess);
}
