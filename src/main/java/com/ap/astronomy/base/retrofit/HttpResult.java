package com.ap.astronomy.base.retrofit;

/**
 * Envelope of every server answer: {"code":int, "msg":String, "data":...}; code 1 is success.
 */
public class HttpResult<T> {
    /**
     * 1 means success; BaseSubscriber uses -1 for transport and parse errors.
     */
    public int code;
    public String msg;
    /**
     * Null when the server sends none; its type comes from the API method's generic parameter.
     */
    public T data;
}
