package com.ap.astronomy.event;

/**
 * The code of a WeChat authorisation, posted by WXEntryActivity for LoginActivity.
 */
public class WxLoginEvent {
    /**
     * Final, so it is set once when WXEntryActivity posts the event.
     */
    private final String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
