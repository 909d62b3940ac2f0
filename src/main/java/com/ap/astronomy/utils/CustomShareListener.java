package com.ap.astronomy.utils;

/**
 * Handle of one share started by Helper.shareOpen; closeDis() drops its callback (call it when the
 * screen goes away).
 */
public class CustomShareListener {
    private ShareCallback callback;

    public CustomShareListener(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * After this the handle keeps no reference to the callback.
     */
    public void closeDis() {
        callback = null;
    }
}
